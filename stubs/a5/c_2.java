// Stand-in for the Flutter embedding's FlutterEngine: no native engine, only its Dart executor and
// messenger; c = dartExecutor, a() = destroy().
package a5;

import android.content.Context;

public class c_2 {
    public final b5.b_2 c = new b5.b_2();
    public boolean destroyed;

    public c_2(Context context) {
        this(context, null, new io.flutter.plugin.platform.p_2(), true, false);
    }

    public c_2(Context context, String[] dartVmArgs, io.flutter.plugin.platform.p_2 platformViewsController,
               boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
    }

    public void a() {
        destroyed = true;
    }
}
