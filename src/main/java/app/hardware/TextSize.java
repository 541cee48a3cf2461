/*
 * Three print sizes; MeasuredTextCache.getSize maps NORMAL, LARGE and SMALL to its size, hits and
 * misses fields.
 */
package app.hardware;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextSize {
    NORMAL,
    LARGE,
    SMALL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
