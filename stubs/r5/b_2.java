// Stands for an unidentified Flutter plug-in value built from an int (FactoryProvider case 2).
package r5;

public final class b_2 {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }
}
