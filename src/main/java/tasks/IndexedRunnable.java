package tasks;

import app.media.ExecutorTask;

/**
 * Kind 15, the only one: a scheduled camera reopen that has reached the camera executor. It reopens
 * the camera unless the task was cancelled (ExecutorTask.queued).
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;

    public IndexedRunnable(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ExecutorTask task = (ExecutorTask) owner;
        if (!task.queued) {
            task.owner.reopen();
        }
    }
}
