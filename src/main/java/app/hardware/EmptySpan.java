package app.hardware;

/** Line spec with a fixed height. */
public final class EmptySpan extends TextMeasureSpec {
    /**
     * Always measures 28 pixels; one shared instance is enough.
     */
    public static final EmptySpan INSTANCE = new EmptySpan();

    public EmptySpan() {
        super();
    }
}
