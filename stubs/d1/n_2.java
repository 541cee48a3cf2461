// Stand-in for the Flutter embedding's FlutterLoader: e() = startInitialization,
// a() = ensureInitializationComplete, e = flutterApplicationInfo.
package d1;

import android.content.Context;

public final class n_2 {
    public B4.j_2 e;

    public void e(Context applicationContext) {
        if (e == null) e = new B4.j_2("flutter_assets");
    }

    public void a(Context applicationContext, String[] args) {
        if (e == null) throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
    }
}
