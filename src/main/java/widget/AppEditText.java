package widget;

import android.content.Context;
import android.widget.EditText;

/** The app's text field with emoji-aware editing (TaggedWrapper kind 14). */
public class AppEditText extends EditText {
   public AppEditText(Context context) {
      super(context);
   }
}
