package app.hardware;

/** One line of a print strip: StyledText, EmptySpan (rule) or PixelSize (blank space). */
public abstract class TextMeasureSpec {
}
