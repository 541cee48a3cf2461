// Stands for Crashlytics' CrashlyticsCore: the running session's keys, log and errors, kept for the report.
package app.crash.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Writes run in order on the session's one background worker.
public final class SessionContext {
    /** The worker whose single thread runs the session's writes. */
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Crashlytics background worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    public final long startTime = System.currentTimeMillis();
    public final Worker backgroundWorker = new Worker();
    public final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> internalKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Log lines as "elapsed-ms message". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final List<Throwable> nonFatalErrors = Collections.synchronizedList(new ArrayList<>());
    public final List<Throwable> fatalErrors = Collections.synchronizedList(new ArrayList<>());
}
