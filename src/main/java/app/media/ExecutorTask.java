/*
 * Wraps an owner and executor as a Runnable; each run builds a fresh IndexedRunnable with index 15
 * that references this task and hands it to the executor.
 */
package app.media;

import exec.CameraTaskExecutor;
import tasks.IndexedRunnable;

/**
 * Posts an indexed task for its owner onto the executor.
 */
public final class ExecutorTask implements Runnable {
    public final TaskOwner owner;
    public boolean queued;
    public final CameraTaskExecutor executor;

    public ExecutorTask(TaskOwner owner, CameraTaskExecutor executor) {
        this.owner = owner;
        queued = false;
        this.executor = executor;
    }

    @Override
    public final void run() {
        IndexedRunnable task = new IndexedRunnable(15, this);
        executor.execute(task);
    }
}
