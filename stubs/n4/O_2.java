// Stands for firebase-sessions' SessionEvents.SESSION_EVENT_ENCODER (b), a JSON encoder (x = encode).
package n4;

import org.json.JSONException;
import org.json.JSONObject;

public final class O_2 {
    public static final O_2 b = new O_2();

    public String x(Object value) {
        N_2 event = (N_2) value;
        try {
            // The library encodes every SessionEvent field, but this writes only eventType and
            // three session fields.
            JSONObject sessionData = new JSONObject()
                    .put("sessionId", event.sessionId)
                    .put("firstSessionId", event.firstSessionId)
                    .put("sessionIndex", event.sessionIndex);
            return new JSONObject().put("eventType", event.a.name()).put("sessionData", sessionData).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
