// Stands for Crashlytics' Logger (a = the default logger, c = debug, g = warning).
package J3;

import android.util.Log;

public final class c_2 {
    public static final c_2 a = new c_2("FirebaseCrashlytics");
    private final String tag;

    private c_2(String tag) {
        this.tag = tag;
    }

    public void c(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message);
    }

    public void g(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
