// Stands for play-services Tasks' Task: completed once with a result or an exception.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;

public class Task {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return done.getCount() == 0 && exception == null;
    }

    public Object getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** Sets the outcome; a task completes only once. */
    public synchronized void complete(Object result, Exception exception) {
        if (done.getCount() == 0) throw new IllegalStateException("Task is already complete");
        this.result = result;
        this.exception = exception;
        done.countDown();
    }

    public void await() throws InterruptedException {
        done.await();
    }
}
