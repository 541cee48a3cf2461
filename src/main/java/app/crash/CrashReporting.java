package app.crash;

import app.crash.core.SessionContext;

/** Crashlytics of this process: one instance, whose core holds the running session. */
public final class CrashReporting {
    private static CrashReporting instance;

    public final SessionContext core = new SessionContext();

    private CrashReporting() {
    }

    public static synchronized CrashReporting getInstance() {
        if (instance == null) {
            instance = new CrashReporting();
        }
        return instance;
    }
}
