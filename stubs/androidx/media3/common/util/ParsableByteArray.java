// Stands for media3's ParsableByteArray: bytes read from a position up to a limit.
package androidx.media3.common.util;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int limit() {
        return data.length;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit() - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
