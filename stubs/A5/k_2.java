// Stands for kotlin.collections.CollectionsKt (c = listOf(vararg)).
package A5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {
    }

    public static List c(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
