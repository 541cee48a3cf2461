// Stands for kotlin.jvm.internal.Ref.BooleanRef (W = element).
package M5;

public final class o_2 {
    public boolean W;
}
