// Stands for kotlin.ResultKt: a = createFailure, b = throwOnFailure.
package a3;

import z5.g_2;

public final class w_2 {
    private w_2() {
    }

    public static Object a(Throwable exception) {
        return new g_2(exception);
    }

    public static void b(Object result) {
        if (result instanceof g_2) {
            w_2.<RuntimeException>rethrow(((g_2) result).a);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
