/*
 * One class with two modes, chosen by the constructor and recorded in kind. In print mode (kind 0)
 * it holds a base value, three per-size multipliers and two typefaces loaded from Flutter assets,
 * and measure turns a TextMeasureSpec into a line height in pixels. In cache mode (kind 1) it is a
 * size-bounded map: get and put update counters under the lock object, put then trims entries
 * until the count fits maxSize, and toString reports the hit rate. Field roles differ between the
 * modes, so get, put and the cache form of toString depend on the kind 1 constructor.
 */
package app.hardware;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Computes the height of print lines from per-size multipliers; built with
 * only a maximum size it serves as an LRU cache instead.
 */
public class MeasuredTextCache {
    /**
     * Print mode: the base value that measure divides by a multiplier. Cache mode: the largest
     * entry count kept.
     */
    public final int maxSize;
    /**
     * Print mode: the bold typeface. Cache mode: the monitor that guards every access to map and
     * the counters.
     */
    public final Object lock;
    /**
     * Print mode: the regular typeface. Cache mode: the S.b_2 whose a field holds the entries.
     */
    public final Object map;
    /**
     * In print mode size, hits and misses hold the NORMAL, LARGE and SMALL multipliers; in cache
     * mode they hold the entry count and the lookup counters.
     */
    public int size;
    public int hits;
    public int misses;
    /**
     * 0 for print mode, 1 for cache mode; toString switches on it.
     */
    public final int kind;

    public MeasuredTextCache(Context context, int i, int s, int h, int m) {
        kind = 0;
        this.maxSize = i;
        this.size = s;
        this.hits = h;
        this.misses = m;
        // Either typeface is null when its asset cannot be loaded, because loadFont catches the
        // error.
        this.map = loadFont(context, "DejaVuSansMono.ttf");
        this.lock = loadFont(context, "DejaVuSansMono-Bold.ttf");
    }

    /**
     * Returns null instead of throwing when the asset is missing or unreadable.
     */
    public static Typeface loadFont(Context context, String str) {
        try {
            return Typeface.createFromAsset(context.getAssets(),
                    "flutter_assets/assets/fonts/" + str);
        } catch (Throwable th) {
            return null;
        }
    }

    public MeasuredTextCache(int i) {
        kind = 1;
        this.maxSize = i;
        // A zero or negative maxSize is rejected before map and lock are created.
        if (i <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.map = new S.b_2(0);
        this.lock = new m2.h_2();
    }

    /** Returns the multiplier configured for the given text size. */
    public int getSize(TextSize size) {
        switch (size) {
            case NORMAL:
                return this.size;
            case LARGE:
                return hits;
            case SMALL:
                return misses;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the cached value for {@code key}, or null if there is none.
     */
    public Object get(Object key) {
        // A null key throws NullPointerException; a lookup that finds nothing counts as a miss.
        Objects.requireNonNull(key);
        synchronized (this.lock) {
            Object value = ((S.b_2) this.map).a.get(key);
            if (value == null) {
                this.misses++;
                return null;
            }
            this.hits++;
            return value;
        }
    }

    public int measure(TextMeasureSpec spec) {
        if (spec instanceof StyledText) {
            StyledText styledText = (StyledText) spec;
            // Example: base 384 with a multiplier of 32 gives 384/32 = 12, then 12/0.60205 ≈
            // 19.93, times 1.5 ≈ 29.90, truncated to 29, plus 16 when underlined for 45.
            return (int) (((float) maxSize) / getSize(styledText.size) / 0.60205f * 1.5f)
                    + (styledText.underlined ? 16 : 0);
        }
        // Blank lines get a fixed height of 28, and a spec type not listed here throws
        // NoWhenBranchMatchedException.
        if (spec instanceof EmptySpan) {
            return 28;
        }
        if (spec instanceof PixelSize) {
            return ((PixelSize) spec).pixels;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Caches {@code value} for {@code key}, then evicts the first entries
     * while the cache holds more than its maximum size.
     *
     * @return the previous value mapped by {@code key}.
     */
    public Object put(Object key, Object value) {
        Objects.requireNonNull(key);
        Object put;
        synchronized (this.lock) {
            // size goes up first and is lowered again when an existing key was replaced, so it
            // stays equal to the number of entries.
            this.size++;
            S.b_2 cache = (S.b_2) this.map;
            put = cache.a.put(key, value);
            if (put != null) {
                this.size--;
            }
        }
        // Trimming runs after the lock is released; trimToSize takes the lock again on each pass.
        trimToSize(this.maxSize);
        return put;
    }

    /**
     * Each pass removes the entry that the map's entry set yields first, until size is at most
     * maxSize. Example: with maxSize 2, a third distinct put makes size 3, so one entry is removed
     * and size drops to 2. A negative size, or an empty map with a non-zero size, leaves the loop
     * and throws IllegalStateException.
     */
    private void trimToSize(int maxSize) {
        Map.Entry<Object, Object> entry;
        while (true) {
            synchronized (this.lock) {
                S.b_2 cache = (S.b_2) this.map;
                if (this.size >= 0) {
                    if ((cache.a.isEmpty()) && this.size != 0) {
                        break;
                    }
                    if (this.size > maxSize) {
                        if (cache.a.isEmpty()) {
                            return;
                        }
                        Set entrySet = cache.a.entrySet();
                        Intrinsics.checkNotNullExpressionValue(entrySet, "map.entries");
                        Iterator it = entrySet.iterator();
                        if (entrySet instanceof List) {
                            List list = (List) entrySet;
                            entry = list.isEmpty() ? null : (Map.Entry) list.get(0);
                        } else {
                            entry = it.hasNext() ? (Map.Entry) it.next() : null;
                        }
                        if (entry == null) {
                            return;
                        }
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        cache.getClass();
                        Intrinsics.checkNotNullParameter(key, "key");
                        cache.a.remove(key);
                        this.size--;
                    } else {
                        return;
                    }
                } else {
                    break;
                }
            }
        }
        throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                synchronized (this.lock) {
                    int i = this.hits;
                    int i2 = this.misses + i;
                    // The hit rate is a truncated integer percentage: 3 hits and 1 miss give 75,
                    // and no lookups give 0 rather than a division by zero.
                    int i3 = i2 != 0 ? (i * 100) / i2 : 0;
                    StringBuilder sb = new StringBuilder();
                    sb.append("LruCache[maxSize=");
                    sb.append(this.maxSize);
                    sb.append(",hits=");
                    sb.append(this.hits);
                    sb.append(",misses=");
                    sb.append(this.misses);
                    sb.append(",hitRate=");
                    sb.append(i3);
                    sb.append("%]");
                    return sb.toString();
                }
            default:
                // Print-mode instances use Object.toString.
                return super.toString();
        }
    }
}
