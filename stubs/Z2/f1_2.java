// Stands for kotlin.io.CloseableKt (a = closeFinally, the end of `use {}`).
package Z2;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class f1_2 {
    private f1_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
