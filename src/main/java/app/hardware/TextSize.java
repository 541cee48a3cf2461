package app.hardware;

public enum TextSize {
    NORMAL,
    LARGE,
    SMALL;

    /**
     * Each constant maps to one multiplier in MeasuredTextCache.getSize; an unmapped constant
     * makes it throw.
     */
    private static final G5.a_2 entries = new G5.b_2(values());
}
