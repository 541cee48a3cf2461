// Stands for kotlin.collections.CollectionsKt.first(List) and drop(List, 1).
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    private ListOps() {
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static List tail(List list) {
        return CollectionsKt.drop(list, 1);
    }
}
