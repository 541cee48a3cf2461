// Stands for kotlin.ranges.RangesKt (until, coerceIn).
package app.util;

import app.ranges.IntSpan;
import kotlin.ranges.RangesKt;

public class IntRanges {
    protected IntRanges() {
    }

    public static IntSpan until(int start, int end) {
        return new IntSpan(RangesKt.until(start, end));
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
