// Stands for kotlin.jvm.internal.Intrinsics.checkNotNullParameter (see M5.i_2).
package checks;

import M5.i_2;

public final class ParameterChecks extends i_2 {
    private ParameterChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        e(value, paramName);
    }
}
