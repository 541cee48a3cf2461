// Stands for kotlin.collections.CollectionsKt.listOf(element) (see app.collections.SingletonListFactory).
package app.lists;

import java.util.List;

public final class SingletonListFactory extends app.collections.SingletonListFactory {
    private SingletonListFactory() {
    }

    public static List create(Object element) {
        return of(element);
    }
}
