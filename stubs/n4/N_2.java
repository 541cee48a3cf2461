// Stands for firebase-sessions' SessionEvent: the event type and the session it reports.
package n4;

public final class N_2 {
    public enum Type { EVENT_TYPE_UNKNOWN, SESSION_START }

    public final Type a;
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;

    public N_2(Type type, String sessionId, String firstSessionId, int sessionIndex) {
        this.a = type;
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
    }
}
