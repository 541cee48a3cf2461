// Stand-in for the Flutter embedding's FlutterInjector: I() = instance(), X_3 = flutterLoader.
package B;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    public final d1.n_2 X_3 = new d1.n_2();

    public static g_2 I() {
        return INSTANCE;
    }
}
