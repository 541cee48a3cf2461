// Stands for Guava's ImmutableList.Builder: j = builder(), b = add, f = build.
package h3;

import java.util.ArrayList;

public final class G_2 {
    private final ArrayList<Object> items = new ArrayList<>();

    public static G_2 j() {
        return new G_2();
    }

    public G_2 b(Object item) {
        items.add(item);
        return this;
    }

    public Y_2 f() {
        return new Y_2(items.toArray());
    }
}
