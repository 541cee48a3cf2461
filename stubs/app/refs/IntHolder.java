// Stands for kotlin.jvm.internal.Ref.IntRef (value = element).
package app.refs;

public class IntHolder {
    public int value;
}
