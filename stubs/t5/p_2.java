// Stands for an unidentified Flutter plug-in value built from an int (FactoryProvider cases 3 and up).
package t5;

public final class p_2 {
    public final int a;

    public p_2(int a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && ((p_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
