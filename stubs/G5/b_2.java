// Stands for kotlin.enums.EnumEntriesList.
package G5;

import java.util.AbstractList;
import java.util.List;

import kotlin.enums.EnumEntriesKt;

public final class b_2 extends AbstractList implements a_2 {
    private final List entries;

    public b_2(Enum[] constants) {
        entries = EnumEntriesKt.enumEntries(constants);
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
