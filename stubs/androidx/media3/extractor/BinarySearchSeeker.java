// Stands for media3's BinarySearchSeeker: only its SeekTimestampConverter, which turns a seek time in
// microseconds into a target timestamp.
package androidx.media3.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
