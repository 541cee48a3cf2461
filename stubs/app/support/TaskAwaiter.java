// Stands for play-services Tasks.await: blocks until the task completes, then returns its result
// or throws its exception wrapped in an ExecutionException.
package app.support;

import java.util.concurrent.ExecutionException;

public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static Object await(f3.h_2 task) throws Exception {
        task.await();
        if (task.g()) return task.e();
        throw new ExecutionException(task.d());
    }
}
