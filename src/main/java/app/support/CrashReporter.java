package app.support;

import app.crash.CrashReporting;

/** Records a Flutter error as the session's fatal crash. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable error) {
        CrashReporting.getInstance().core.fatalErrors.add(error);
    }
}
