package app.support;

import android.util.Log;

import app.crash.CrashReporting;

/** Records a Flutter error as the session's fatal crash. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable error) {
        if (error == null) {
            Log.w("FLTFirebaseCrashlytics", "A null throwable was passed to recordFatalException. Ignoring.");
            return;
        }
        CrashReporting.getInstance().core.fatalErrors.add(error);
    }
}
