// Stands for kotlin.collections.EmptyList (W = INSTANCE).
package A5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r_2 {
    public static final List W = CollectionsKt.emptyList();

    private r_2() {
    }
}
