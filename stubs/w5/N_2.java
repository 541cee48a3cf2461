// Stands for kotlin.Result as handed to a Pigeon callback: b = the value, c = the failure, d = isFailure.
package w5;

public final class N_2 {
    public final Object b;
    public final Throwable c;
    public final boolean d;

    public N_2(Object value, Throwable failure) {
        this.b = value;
        this.c = failure;
        this.d = failure != null;
    }
}
