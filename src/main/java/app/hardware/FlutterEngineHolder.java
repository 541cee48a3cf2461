package app.hardware;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds a single headless Flutter engine.
 */
public abstract class FlutterEngineHolder {
    public static a5.c_2 engine = null;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initEngine(Context context) {
        // Returns early once an engine exists; the field is only cleared by TaskRunner case 0.
        if (engine != null) return;
        Context applicationContext = context.getApplicationContext();

        // Initialise the loader before creating the engine.
        d1.n_2 flutterHolder = (d1.n_2) B.g_2.I().X_3;
        flutterHolder.e(applicationContext);
        flutterHolder.a(applicationContext, null);

        // Headless engine — no Activity attached.
        a5.c_2 engine_ = new a5.c_2(
                applicationContext,
                null,
                new io.flutter.plugin.platform.p_2(),
                true,
                false
        );

        // Run masterHeadlessMain on the headless engine.
        b5.a_2 entrypoint = new b5.a_2(
                (String) ((B4.j_2) flutterHolder.e).c,
                "package:elmevia_mobile/core/local_network/master/master_headless_entrypoint.dart",
                "masterHeadlessMain"
        );
        engine_.c.a(entrypoint, null);

        // The field is set only after the entrypoint starts, so an earlier exception leaves it
        // null and the next call tries again.
        engine = engine_;
    }
}
