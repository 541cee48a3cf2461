/*
 * Runs each availability event of camera2 on the given executor instead of camera2's thread. Once
 * disabled is set to true, any later event is dropped, but events already handed to the executor
 * still run.
 */
package camcompat;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * Forwards camera availability changes to a callback on an executor until it is disabled.
 */
public final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    /**
     * Post reads this flag while holding lock. Setting it under the same lock means no event is
     * forwarded after the setter returns.
     */
    public boolean disabled = false;
    private final Executor executor;
    private final CameraManager.AvailabilityCallback callback;

    public ExecutorAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        post(callback::onCameraAccessPrioritiesChanged);
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        // The cameraId is captured, so the executor receives the camera that the event was about.
        post(() -> callback.onCameraAvailable(cameraId));
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        post(() -> callback.onCameraUnavailable(cameraId));
    }

    private void post(Runnable forward) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(forward);
            }
        }
    }
}
