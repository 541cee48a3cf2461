// Stands for CrashlyticsCore's set-key task on its worker: kind 0 a custom key, kind 1 an internal one.
package app.crash.core;

public final class SetCustomKeyTask implements Runnable {
    private final SessionContext session;
    private final String key;
    private final String value;
    private final int kind;

    public SetCustomKeyTask(SessionContext session, String key, String value, int kind) {
        this.session = session;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        (kind == 1 ? session.internalKeys : session.customKeys).put(key, value);
    }
}
