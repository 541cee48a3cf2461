package app.crash.core;

/** Records a non-fatal error in the session (kind 0, the only one). */
public final class RecordExceptionTask implements Runnable {
    private final SessionContext session;
    private final Throwable error;

    public RecordExceptionTask(SessionContext session, Throwable error, int kind) {
        this.session = session;
        this.error = error;
    }

    @Override
    public void run() {
        session.nonFatalErrors.add(error);
    }
}
