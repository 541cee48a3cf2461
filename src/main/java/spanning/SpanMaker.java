package spanning;

/** Makes the GlyphSpan that marks an emoji; the emoji processor (TaggedWrapper kind 11) is handed one. */
public interface SpanMaker {
}
