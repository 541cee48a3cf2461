package app.hardware;

import java.util.Objects;

/** One logical print line of styled text; its height is derived from [size]. */
public final class StyledText extends TextMeasureSpec {
    public final String text;
    public final int weight;
    public final boolean bold;
    public final TextSize size;
    public final boolean underlined;

    /**
     * Text and size must be non-null. Only size and underlining affect the measured height; weight
     * and bold do not.
     */
    public StyledText(String text, int weight, boolean bold, TextSize size, boolean underlined) {
        super();
        Objects.requireNonNull(text, "text");
        Objects.requireNonNull(size, "size");
        this.text = text;
        this.weight = weight;
        this.bold = bold;
        this.size = size;
        this.underlined = underlined;
    }
}
