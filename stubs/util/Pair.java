// Stands for kotlin.Pair (see z5.f_2).
package util;

import z5.f_2;

public final class Pair extends f_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
