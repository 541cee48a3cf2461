package emoji;

/** The span that marks one emoji in a text; deleteSpanAtCursor removes its whole range at once. */
public class GlyphSpan {
}
