// Stands for kotlin.jvm.internal.Intrinsics under readable names (see M5.i_2).
package checks;

import M5.i_2;

public final class NullChecks extends i_2 {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        d(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        h(propertyName);
    }

    public static void checkNotNull(Object value) {
        b(value);
    }
}
