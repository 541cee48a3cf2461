// Stands for media3's BinarySearchSeeker.SeekTimestampConverter: g = seek time in microseconds to a target timestamp.
package f1;

public interface h_2 {
    long g(long timeUs);
}
