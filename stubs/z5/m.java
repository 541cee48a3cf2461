// Stands for kotlin.Unit (a = INSTANCE).
package z5;

public final class m {
    public static final m a = new m();

    private m() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
