// Stands for firebase-common's FirebaseApp: a named Firebase app of this process.
package app.firebase.app;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AppInstance {
    private static final Map<String, AppInstance> apps = new HashMap<>();

    public final String name;
    public final AppOptions options;

    private AppInstance(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    /** Creates the app under its name; a name can be used once. */
    public static AppInstance initialize(AppOptions options, Context context, String name) {
        synchronized (apps) {
            if (apps.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            AppInstance app = new AppInstance(name, options);
            apps.put(name, app);
            return app;
        }
    }

    /** The key under which the app's components persist their data: name and app id, base64url. */
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(options.appId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
