// Stand-in for the Flutter embedding's MethodCall (io.flutter.plugin.common.MethodCall).
package k5;

import java.util.Map;
import org.json.JSONObject;

public final class m {
    /** The method name. */
    public final String a;
    /** The arguments: a Map, a JSONObject, a value or null. */
    public final Object b;

    public m(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The argument under key, or null when there are no arguments or no such key. */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        if (b == null) return null;
        if (b instanceof Map) return (T) ((Map<?, ?>) b).get(key);
        if (b instanceof JSONObject) {
            Object value = ((JSONObject) b).opt(key);
            return value == JSONObject.NULL ? null : (T) value;
        }
        throw new ClassCastException();
    }
}
