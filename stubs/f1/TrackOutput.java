// Stands for media3's TrackOutput as a caption track: takes one sample's bytes at a time.
package f1;

public interface TrackOutput {
    void sample(long timeUs, byte[] data);
}
