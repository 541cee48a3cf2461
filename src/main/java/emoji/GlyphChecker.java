package emoji;

import android.text.TextPaint;

/** Asks the system font, through a 10px paint, whether it has a glyph for an emoji sequence. */
public class GlyphChecker {
   /** Reused per thread to gather the sequence's chars. */
   public static final ThreadLocal<StringBuilder> stringBuilder = new ThreadLocal<>();
   public TextPaint paint = new TextPaint();

   public GlyphChecker() {
      this.paint.setTextSize(10.0f);
   }
}
