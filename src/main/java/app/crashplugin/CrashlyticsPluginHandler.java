package app.crashplugin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.async.PendingResult;
import app.tasks.BackgroundTask;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.Map;
import com.google.android.gms.tasks.Task;

/** The Crashlytics plugin's native side. */
public final class CrashlyticsPluginHandler {
    /** The plugin's channel to Dart; null until the plugin is attached. */
    public MethodChannel methodChannel;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** "Crashlytics#recordError": the task completes once the error's records are queued. */
    public Task recordError(Map<String, Object> arguments) {
        PendingResult result = new PendingResult();
        FlutterFirebasePlugin.cachedThreadPool.execute(new BackgroundTask(this, arguments, mainHandler, result, 8));
        return result.task;
    }

    /** A Dart frame (file, line, class, method) as a Java one; null, logged, if it is not usable. */
    public static StackTraceElement toStackTraceElement(Map element) {
        try {
            String className = (String) element.get("class");
            return new StackTraceElement(className == null ? "" : className, (String) element.get("method"),
                    (String) element.get("file"), Integer.parseInt((String) element.get("line")));
        } catch (Exception e) {
            Log.e("FLTFirebaseCrashlytics", "Unable to generate stack trace element from Dart error.");
            return null;
        }
    }
}
