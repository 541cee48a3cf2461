// Stands for kotlinx.serialization.descriptors.SerialKind.ENUM (c = INSTANCE).
package g6;

public final class e {
    public static final Object c = new e();

    private e() {
    }

    @Override
    public String toString() {
        return "ENUM";
    }
}
