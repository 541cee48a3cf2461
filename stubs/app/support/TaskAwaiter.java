// Stands for play-services Tasks.await: blocks until the task completes, then returns its result
// or throws its exception wrapped in an ExecutionException.
package app.support;

import java.util.concurrent.ExecutionException;
import com.google.android.gms.tasks.Task;

public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static Object await(Task task) throws Exception {
        task.await();
        if (task.isSuccessful()) return task.getResult();
        throw new ExecutionException(task.getException());
    }
}
