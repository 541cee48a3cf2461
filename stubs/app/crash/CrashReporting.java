// Stands for Crashlytics' FirebaseCrashlytics: the process's one instance, whose core holds the running session.
package app.crash;

import app.crash.core.SessionContext;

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
