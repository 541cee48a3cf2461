// Stands for media3's ReorderingSeiMessageQueue: only its SEI consumer, which takes the SEI payload of a
// sample at its presentation time.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingSeiMessageQueue {
    public interface SeiConsumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}
