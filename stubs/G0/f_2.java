// Stands for media3's DecoderInputBuffer, made with its buffer replacement mode.
package G0;

public class f_2 {
    public final int bufferReplacementMode;

    public f_2(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
