// Stands for media3's DecoderInputBuffer, made with its buffer replacement mode.
package androidx.media3.decoder;

public class DecoderInputBuffer {
    public final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
