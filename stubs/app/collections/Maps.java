// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs).
package app.collections;

import java.util.Map;

import app.tuples.KeyValue;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class Maps {
    private Maps() {
    }

    public static Map fromPairs(KeyValue[] pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return MapsKt.mapOf(converted);
    }
}
