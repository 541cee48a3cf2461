// Stands for kotlin.Lazy made by lazy {} (synchronized, the initializer runs once).
package util;

import kotlin.Lazy;
import kotlin.LazyKt;

import L5.a_2;

public final class LazyValue {
    private final Lazy lazy;

    public LazyValue(a_2 initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
