// Stands for kotlin.collections.CollectionsKt.listOf(element).
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class SingletonListFactory {
    protected SingletonListFactory() {
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
