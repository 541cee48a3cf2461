// Stands for kotlin.Pair (W = first, X = second).
package z5;

public class f_2 {
    public final Object W;
    public final Object X;

    public f_2(Object first, Object second) {
        W = first;
        X = second;
    }

    @Override
    public String toString() {
        return "(" + W + ", " + X + ")";
    }
}
