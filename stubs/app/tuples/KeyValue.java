// Stands for kotlin.Pair (see z5.f_2).
package app.tuples;

import z5.f_2;

public final class KeyValue extends f_2 {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
