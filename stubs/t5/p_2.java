// Stands for an unidentified Flutter plug-in value built from an int (FactoryProvider cases 3 and up).
package t5;

public final class p_2 {
    public final int a;

    public p_2(int a) {
        this.a = a;
    }
}
