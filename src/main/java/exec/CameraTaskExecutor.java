package exec;

import java.util.concurrent.Executor;

/**
 * The camera's own executor: camera work and the callbacks it forwards run on it, in order.
 */
public interface CameraTaskExecutor extends Executor {
}
