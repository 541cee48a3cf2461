// Stands for media3's ParsableByteArray: bytes read from a position up to a limit.
package D0;

public final class y_2 {
    public final byte[] data;
    public final int limit;
    public int position;

    public y_2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
