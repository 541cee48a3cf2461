// Stands for play-services Tasks' TaskCompletionSource: completes or fails its task once.
package app.async;

public class PendingResult {
    public final f3.h_2 task = new f3.h_2();

    public void complete(Object result) {
        task.complete(result, null);
    }

    public void fail(Exception exception) {
        task.complete(null, exception);
    }
}
