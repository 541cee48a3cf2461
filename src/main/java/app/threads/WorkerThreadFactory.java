package app.threads;

import java.util.concurrent.ThreadFactory;

/** Makes the printer's worker thread (kind 1 is the only kind). */
public final class WorkerThreadFactory implements ThreadFactory {
    public WorkerThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "SunmiPrinterWorker");
        thread.setDaemon(true);
        return thread;
    }
}
