// Stands for kotlin.collections.CollectionsKt.collectionSizeOrDefault (see A5.l_2).
package app.collections;

import A5.l_2;

public final class CollectionSizes extends l_2 {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return f(iterable, defaultSize);
    }
}
