package app.storage.saf;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** A read session: the opened stream, read back in chunks of at most bufferSize bytes. */
public final class BufferedReadStream extends BufferedInputStream {
    public final int bufferSize;

    public BufferedReadStream(InputStream inputStream, int bufferSize) {
        super(inputStream, bufferSize);
        this.bufferSize = bufferSize;
    }

    /** The next chunk, full unless the stream ends first; null at the end of the stream. */
    public byte[] readChunk() throws IOException {
        byte[] chunk = new byte[bufferSize];
        int filled = 0;
        while (filled < bufferSize) {
            int n = read(chunk, filled, bufferSize - filled);
            if (n < 0) break;
            filled += n;
        }
        return filled == 0 ? null : filled == bufferSize ? chunk : Arrays.copyOf(chunk, filled);
    }
}
