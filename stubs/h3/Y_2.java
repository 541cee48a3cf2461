// Stands for Guava's ImmutableList.
package h3;

import java.util.AbstractList;

public final class Y_2 extends AbstractList<Object> {
    private final Object[] items;

    Y_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
