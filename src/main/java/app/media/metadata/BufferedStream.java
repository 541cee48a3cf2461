/*
 * Extends media3's DecoderInputBuffer with a public, mutable long position field.
 */
package app.media.metadata;

import androidx.media3.decoder.DecoderInputBuffer;


public final class BufferedStream extends DecoderInputBuffer {
    
    public long position;
    
    public BufferedStream(int size) {
        super(size);
    }

}
