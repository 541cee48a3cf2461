// Stands for the Callable<Task> a Crashlytics worker chains after its current task.
package M3;

import java.util.concurrent.Callable;

public interface k_2 extends Callable<Object> {
}
