/*
 * Moves camera2 capture events off the thread camera2 calls them on. Each completed, progressed or
 * failed capture is packed with its session and request into a BackgroundTask and run on the
 * executor. Kinds 5, 6 and 7 mark which of the three results the task carries.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.tasks.BackgroundTask;

import java.util.concurrent.Executor;

/**
 * Receives capture results where camera2 delivers them and hands each to callback on the
 * executor (BackgroundTask kinds 5-7).
 */
public class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    /**
     * The posted BackgroundTask gets this adapter rather than the callback, so it reaches the
     * callback through this field.
     */
    public final CameraCaptureSession.CaptureCallback callback;
    private final Executor executor;

    public CaptureCallbackAdapter(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Only these three events are forwarded; any other capture event falls back to the base
        // class's empty handler.
        executor.execute(new BackgroundTask(this, session, request, result, 5));
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, android.hardware.camera2.CaptureResult partialResult) {
        executor.execute(new BackgroundTask(this, session, request, partialResult, 6));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(new BackgroundTask(this, session, request, failure, 7));
    }
}
