// Stands for media3's SEI consumer: takes the SEI payload of a sample at its presentation time.
package E0;

public interface x_2<T> {
    void b(long presentationTimeUs, D0.y_2 seiBuffer);
}
