// Stands for kotlin.collections.CollectionsKt.throwIndexOverflow.
package app.collections;

import kotlin.collections.CollectionsKt;

public final class IndexGuards {
    private IndexGuards() {
    }

    public static void overflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
