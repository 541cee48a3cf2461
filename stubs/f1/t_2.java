// Stands for media3's FlacStreamMetadata: e = sample rate, j = total samples.
package f1;

public final class t_2 {
    public final int e;
    public final long j;

    public t_2(int e, long j) {
        this.e = e;
        this.j = j;
    }
}
