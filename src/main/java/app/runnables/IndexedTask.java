package app.runnables;

import app.crashplugin.CrashlyticsPluginHandler;

/** Deferred main-thread step; kind 15 tells Dart the reason of a recorded Flutter error. */
public final class IndexedTask implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public IndexedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((CrashlyticsPluginHandler) first).methodChannel.invokeMethod("Crashlytics#recordErrorReason", second, null);
                return;
        }
    }
}
