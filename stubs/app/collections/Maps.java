// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs) (see A5.u_2).
package app.collections;

import java.util.Map;

import A5.u_2;
import app.tuples.KeyValue;

public final class Maps extends u_2 {
    private Maps() {
    }

    public static Map fromPairs(KeyValue[] pairs) {
        return f(pairs);
    }
}
