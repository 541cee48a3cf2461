package emsg;

/**
 * An emsg (DASH event message) box: scheme id URI, value, duration, id and message data.
 */
public final class MessageRecord {
    public final String scheme;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] payload;

    public MessageRecord(String scheme, String value, long duration, long id, byte[] payload) {
        this.scheme = scheme;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.payload = payload;
    }
}
