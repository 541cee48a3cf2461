// Stands for kotlin.collections.MapsKt.mapOf(vararg pairs) (see A5.u_2).
package collections;

import java.util.Map;

import A5.u_2;
import util.Pair;

public final class MapFactory extends u_2 {
    private MapFactory() {
    }

    public static Map mapOf(Pair... pairs) {
        return f(pairs);
    }
}
