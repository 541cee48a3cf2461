package emojiwidget;

import android.text.Editable;
import android.text.TextWatcher;

import widget.AppEditText;

/**
 * The text watcher of an emoji-aware text field. On inserted text it would have the emoji processor
 * (TaggedWrapper kind 11) wrap each emoji the system font cannot draw in a GlyphSpan. The app loads no
 * emoji font metadata, kind 11 keeps no SpanMaker and nothing links a field to a processor, so, like
 * emoji2's watcher while EmojiCompat is not configured, it leaves the text as typed.
 */
public class SpanTextWatcher implements TextWatcher {
   public SpanTextWatcher(AppEditText editText) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }
}
