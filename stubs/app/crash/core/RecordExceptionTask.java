// Stands for CrashlyticsCore's record-exception task: a non-fatal error.
package app.crash.core;

public final class RecordExceptionTask implements Runnable {
    private final SessionContext session;
    private final Throwable error;

    public RecordExceptionTask(SessionContext session, Throwable error, int kind) {
        this.session = session;
        this.error = error;
    }

    @Override
    public void run() {
        // Kept in memory; Crashlytics persists a non-fatal event.
        session.nonFatalErrors.add(error);
    }
}
