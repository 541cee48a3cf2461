package emoji;

import flat.FlatTable;

/** One emoji of the font metadata, with the cached answer to "can the system font draw it?". */
public class GlyphEntry {
   /** 0 not checked yet, 1 no glyph, 2 has a glyph. */
   public int glyphState;
   private final FlatTable item;

   public GlyphEntry(FlatTable item) {
      this.item = item;
   }

   /** The emoji's MetadataItem table. */
   public FlatTable metadataItem() {
      return this.item;
   }
}
