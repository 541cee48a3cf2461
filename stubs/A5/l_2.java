// Stands for kotlin.collections.CollectionsKt (f = collectionSizeOrDefault).
package A5;

import kotlin.collections.CollectionsKt;

public class l_2 {
    protected l_2() {
    }

    public static int f(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
