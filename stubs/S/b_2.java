// Stands for androidx.collection's LruHashMap: a = the access-ordered map (eldest first) behind an LruCache.
package S;

import java.util.LinkedHashMap;

public final class b_2 {
    public final LinkedHashMap<Object, Object> a;

    public b_2(int initialCapacity) {
        a = new LinkedHashMap<>(initialCapacity, 0.75f, true);
    }
}
