// Stands for Crashlytics' Logger: the default logger, debug and warning.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message);
    }

    public void w(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
