/*
 * Moves camera device events onto the camera executor instead of the thread camera2 calls back on.
 * Each of the four events is wrapped in a lambda and handed to the executor, so the wrapped
 * callback runs whenever that executor schedules it.
 */
package app.media;

import android.hardware.camera2.CameraDevice;

import exec.CameraTaskExecutor;

/**
 * Re-posts each camera device state change to the wrapped callback on the camera executor.
 */
public final class ExecutorStateCallback extends CameraDevice.StateCallback {
    private final CameraTaskExecutor executor;
    private final CameraDevice.StateCallback callback;

    public ExecutorStateCallback(CameraTaskExecutor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        // The error code is captured in the lambda together with the device and passed on
        // unchanged.
        executor.execute(() -> callback.onError(camera, error));
    }

    @Override
    public void onClosed(CameraDevice camera) {
        executor.execute(() -> callback.onClosed(camera));
    }
}
