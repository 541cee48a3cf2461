package app.media;

import android.hardware.camera2.CameraCaptureSession;

import app.camera.CaptureCallbackAdapter;
import exec.CameraTaskExecutor;

/**
 * The capture session's name for the executor-side capture callback.
 */
public final class ExecutorCaptureCallback extends CaptureCallbackAdapter {
    public ExecutorCaptureCallback(CameraTaskExecutor executor, CameraCaptureSession.CaptureCallback callback) {
        super(executor, callback);
    }
}
