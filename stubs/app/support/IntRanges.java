// Stands for kotlin.ranges.RangesKt (see app.util.IntRanges).
package app.support;

public final class IntRanges extends app.util.IntRanges {
    private IntRanges() {
    }
}
