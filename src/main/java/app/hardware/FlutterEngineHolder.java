/*
 * Lazily creates one process-wide headless Flutter engine and keeps it in a static field.
 * initEngine first makes sure the Flutter loader has finished, then builds an engine on the
 * application context and starts the Dart function masterHeadlessMain from the given library URI.
 * TaskRunner index 0 later destroys the engine and sets the field back to null, which lets
 * initEngine build a new one.
 */
package app.hardware;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.platform.PlatformViewsController;

/**
 * Holds a single headless Flutter engine.
 */
public abstract class FlutterEngineHolder {
    public static FlutterEngine engine = null;

    /**
     * Bound to the main thread's Looper when the class is first initialised.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initEngine(Context context) {
        // A repeated call does nothing while an engine is stored.
        if (engine != null) return;
        // The application context keeps the engine from holding a reference to a short-lived
        // Activity.
        Context applicationContext = context.getApplicationContext();

        // Initialise the loader before creating the engine.
        FlutterLoader flutterHolder = FlutterInjector.instance().flutterLoader();
        flutterHolder.startInitialization(applicationContext);
        // Blocks until loading completes; findAppBundlePath below relies on the finished loader.
        flutterHolder.ensureInitializationComplete(applicationContext, null);

        // Headless engine — no Activity attached.
        FlutterEngine engine_ = new FlutterEngine(
                applicationContext,
                null,
                new PlatformViewsController(),
                true,
                false
        );

        // Run masterHeadlessMain on the headless engine.
        DartExecutor.DartEntrypoint entrypoint = new DartExecutor.DartEntrypoint(
                flutterHolder.findAppBundlePath(),
                "package:elmevia_mobile/core/local_network/master/master_headless_entrypoint.dart",
                "masterHeadlessMain"
        );
        engine_.getDartExecutor().executeDartEntrypoint(entrypoint, null);

        // Stored only after the entrypoint has been launched, so a non-null field means Dart code
        // was started.
        engine = engine_;
    }
}
