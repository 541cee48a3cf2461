// Stands for kotlin.ranges.IntRange.
package app.ranges;

import java.util.Iterator;

import kotlin.ranges.IntRange;

public final class IntSpan implements Iterable<Integer> {
    private final IntRange range;

    public IntSpan(IntRange range) {
        this.range = range;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(range.iterator());
    }
}
