// Stands for kotlin.collections.EmptyMap (W = INSTANCE).
package A5;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class s_2 {
    public static final Map W = MapsKt.emptyMap();

    private s_2() {
    }
}
