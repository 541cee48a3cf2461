package emojiwidget;

import android.text.Editable;
import android.text.TextWatcher;

import widget.AppEditText;

/**
 * Watches an emoji-aware text field so new text could be scanned for emoji. Scanning needs the emoji
 * font metadata, which this app never loads, so like emoji2's watcher without a configured EmojiCompat
 * it leaves the text as typed.
 */
public class SpanTextWatcher implements TextWatcher {
   private final AppEditText editText;

   public SpanTextWatcher(AppEditText editText) {
      this.editText = editText;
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
