// Stands for play-services Tasks' TaskCompletionSource: completes or fails its task once.
package app.async;

import com.google.android.gms.tasks.Task;

public class PendingResult {
    public final Task task = new Task();

    public void complete(Object result) {
        task.complete(result, null);
    }

    public void fail(Exception exception) {
        task.complete(null, exception);
    }
}
