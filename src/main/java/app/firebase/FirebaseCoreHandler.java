package app.firebase;

import android.content.Context;

import app.async.PendingResult;
import app.tasks.BackgroundTask;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.tasks.Task;

/** The Firebase core plugin's native side: initializes named Firebase apps for Dart. */
public final class FirebaseCoreHandler {
    /** Custom auth domains by app name. */
    public static final Map<String, String> customAuthDomains = new HashMap<>();

    public final Context applicationContext;

    public FirebaseCoreHandler(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** "initializeApp" on the plugin's pool; the task gets the init response. */
    public Task initializeApp(String appName, FirebaseOptionsMessage options) {
        PendingResult result = new PendingResult();
        FlutterFirebasePlugin.cachedThreadPool.execute(new BackgroundTask(this, options, appName, result));
        return result.task;
    }
}
