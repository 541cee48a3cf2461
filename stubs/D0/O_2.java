// Stands for media3's Util; k = constrainValue.
package D0;

public final class O_2 {
    private O_2() {
    }

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
