package emojiwidget;

import android.text.Editable;

/**
 * The one editable factory of all emoji-aware text fields (TaggedWrapper kind 14 creates it under lock).
 * watcherClass is DynamicLayout's ChangeWatcher when the platform has it.
 */
public class WatcherEditableFactory extends Editable.Factory {
   public static final Object lock = new Object();
   public static volatile WatcherEditableFactory instance;
   public static Class<?> watcherClass;
}
