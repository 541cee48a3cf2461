package app.media.metadata;

import G0.f_2;

public final class BufferedStream extends f_2 {
    
    /**
     * Public and mutable. It starts at 0, and this class never advances it.
     */
    public long position;
    
    public BufferedStream(int size) {
        super(size);
    }

}
