// Stands for Guava's com.google.common.primitives.Longs (b = hashCode).
package Z2;

public final class w7 {
    private w7() {
    }

    public static int b(long value) {
        return Long.hashCode(value);
    }
}
