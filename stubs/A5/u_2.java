// Stands for kotlin.collections.MapsKt (b = getValue, f = mapOf(vararg pairs)).
package A5;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import z5.f_2;

public class u_2 {
    protected u_2() {
    }

    public static Object b(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    public static Map f(f_2[] pairs) {
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair(pairs[i].W, pairs[i].X);
        }
        return MapsKt.mapOf(converted);
    }
}
