/*
 * Robolectric tests for the emoji text helpers: deleting a glyph span as a whole, caching glyph
 * checks and setting up an edit text. TEXT is 'a', then one character outside the basic plane
 * stored as two chars at indices 1 and 2, then 'b'. emojiText marks indices 1 to 3 with a
 * GlyphSpan and places the selection.
 */
package app.media;

import static org.junit.Assert.*;

import android.text.*;
import android.view.KeyEvent;
import emoji.GlyphChecker;
import emoji.GlyphEntry;
import emoji.GlyphSpan;
import emojiwidget.WatcherEditableFactory;
import flat.FlatTable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import messaging.ApiMessageChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import widget.AppEditText;

@RunWith(RobolectricTestRunner.class)
public class EmojiWrappersTest {
    private static final String TEXT = "a\uD83D\uDE00b";
    private static final KeyEvent DEL = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);

    private static Editable emojiText(int selStart, int selEnd) {
        Editable text = new SpannableStringBuilder(TEXT);
        // The span covers exactly the two-char pair, so removing it leaves "ab".
        text.setSpan(new GlyphSpan(), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, selStart, selEnd);
        return text;
    }

    @Test
    public void deletesWholeEmojiSpanAtCursor() {
        Editable back = emojiText(3, 3);
        // Backward delete with the cursor at the span end removes the whole span; forward delete
        // at the span start does the same.
        assertTrue(TaggedWrapper.deleteSpanAtCursor(back, DEL, false));
        assertEquals("ab", back.toString());
        Editable forward = emojiText(1, 1);
        assertTrue(TaggedWrapper.deleteSpanAtCursor(forward, DEL, true));
        assertEquals("ab", forward.toString());

        Editable shifted = emojiText(3, 3);
        // With Shift held, or with a non-empty selection, no deletion happens and false is
        // returned.
        assertFalse(TaggedWrapper.deleteSpanAtCursor(shifted, new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, KeyEvent.META_SHIFT_ON), false));
        Editable selected = emojiText(1, 3);
        assertFalse(TaggedWrapper.deleteSpanAtCursor(selected, DEL, false));
        // Both texts must be unchanged, checked by joining them.
        assertEquals(TEXT + TEXT, shifted + "" + selected);
    }

    @Test
    public void asksPaintOncePerEntry() {
        // A MetadataItem table at 10 whose vtable (at 0) gives field 2 (sdkAdded) offset 4.
        ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(0, (short) 10).putShort(2, (short) 6).putShort(8, (short) 4).putInt(10, 10).putShort(14, (short) 23);
        GlyphEntry entry = new GlyphEntry(new FlatTable(bb, 10));
        List<String> asked = new ArrayList<>();
        GlyphChecker checker = new GlyphChecker();
        // The paint records every string it is asked about and claims a glyph for all of them.
        checker.paint = new TextPaint() {
            @Override
            public boolean hasGlyph(String s) {
                asked.add(s);
                return true;
            }
        };
        TaggedWrapper processor = new TaggedWrapper(new ApiMessageChannel(), null, checker);
        assertSame(checker, processor.secondary);

        assertTrue(processor.hasGlyphFor(TEXT, 1, 3, entry));
        // The second call is answered without asking the paint, so only one string is recorded:
        // the two-char substring from index 1 to 3. Afterwards glyphState holds 2.
        assertTrue(processor.hasGlyphFor(TEXT, 1, 3, entry));
        assertEquals(List.of("\uD83D\uDE00"), asked);
        assertEquals(2, entry.glyphState);
    }

    @Test
    public void editTextGetsWatcherAndSharedFactory() throws Exception {
        // The shared factory is reset so that the edit texts below are the ones that create it.
        WatcherEditableFactory.instance = null;
        AppEditText first = new AppEditText(RuntimeEnvironment.getApplication());
        AppEditText second = new AppEditText(RuntimeEnvironment.getApplication());
        TaggedWrapper helper = new TaggedWrapper(first);
        new TaggedWrapper(second);

        // These are private fields read by reflection. The helper's watcher must be among the
        // first view's listeners, and both views must hold the same factory instance.
        List<?> watchers = ReflectionHelpers.getField(first, "mListeners");
        assertTrue(watchers.contains(helper.secondary));
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(first, "mEditableFactory"));
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(second, "mEditableFactory"));
        assertSame(Class.forName("android.text.DynamicLayout$ChangeWatcher"), WatcherEditableFactory.watcherClass);
    }
}
