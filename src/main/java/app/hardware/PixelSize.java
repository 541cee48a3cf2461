package app.hardware;

/** Explicit pixel height for a line. */
public final class PixelSize extends TextMeasureSpec {
    /**
     * Measured height is exactly this value, with no scaling.
     */
    public final int pixels;

    public PixelSize(int pixels) {
        this.pixels = pixels;
    }
}
