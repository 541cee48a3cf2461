// Stands for kotlinx.coroutines.scheduling.DefaultScheduler: background worker threads.
package b6;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f_2 implements Executor {
    /**
     * Unbounded, unlike kotlinx's scheduler, whose worker count is capped.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable block) {
        workers.execute(block);
    }
}
