// Stands for kotlin.jvm.internal.Intrinsics under readable names (see M5.i_2).
package checks;

import M5.i_2;

public final class Preconditions extends i_2 {
    private Preconditions() {
    }

    public static void checkExpressionValue(Object value, String expression) {
        d(value, expression);
    }

    public static void checkParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
