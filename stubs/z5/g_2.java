// Stands for kotlin.Result.Failure: the boxed failure a Result holds.
package z5;

public final class g_2 {
    public final Throwable a;

    public g_2(Throwable exception) {
        a = exception;
    }
}
