// Stands for kotlinx.serialization.json.internal.JsonNamesMapKt (f = namingStrategy(descriptor, json)).
package k6;

import g6.d_2;
import j6.b_2;

public final class g_2 {
    private g_2() {
    }

    /** The naming strategy for the descriptor; this stand-in's Json has none. */
    public static Object f(d_2 descriptor, b_2 json) {
        return null;
    }
}
