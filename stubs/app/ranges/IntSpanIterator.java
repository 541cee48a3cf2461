// Stands for kotlin.ranges.IntProgressionIterator (hasMore = hasNext, nextValue = nextInt).
package app.ranges;

import java.util.Iterator;

import kotlin.collections.IntIterator;

public final class IntSpanIterator implements Iterator<Integer> {
    private final IntIterator values;
    public boolean hasMore;

    public IntSpanIterator(IntIterator values) {
        this.values = values;
        hasMore = values.hasNext();
    }

    public int nextValue() {
        int value = values.nextInt();
        hasMore = values.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextValue();
    }
}
