// Stands for play-services Tasks' Tasks.
package com.google.android.gms.tasks;

/**
 * Offers only forResult, not Tasks' await, call or combining methods.
 */
public final class Tasks {
    private Tasks() {
    }

    public static Task forResult(Object result) {
        Task task = new Task();
        task.complete(result, null);
        return task;
    }
}
