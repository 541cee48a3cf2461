// Stands for CrashlyticsCore's log task: a message at its time since session start.
package app.crash.core;

public final class RecordLogTask implements Runnable {
    private final SessionContext session;
    private final long elapsedMs;
    private final String message;

    public RecordLogTask(SessionContext session, long elapsedMs, String message, int kind) {
        this.session = session;
        this.elapsedMs = elapsedMs;
        this.message = message;
    }

    @Override
    public void run() {
        session.log.add(elapsedMs + " " + message);
    }
}
