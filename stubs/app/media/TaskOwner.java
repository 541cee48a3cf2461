// Stands for CameraX's Camera2CameraImpl, the owner of a scheduled camera reopen: reopening opens the
// camera again through the camera-manager compat, its state callback on the camera executor.
package app.media;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import camcompat.CameraAccessError;
import exec.CameraTaskExecutor;

public class TaskOwner {
    private final TaggedWrapper cameraManager;
    private final String cameraId;
    private final CameraTaskExecutor executor;
    private final CameraDevice.StateCallback stateCallback;

    public TaskOwner(TaggedWrapper cameraManager, String cameraId, CameraTaskExecutor executor,
            CameraDevice.StateCallback stateCallback) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.executor = executor;
        this.stateCallback = stateCallback;
    }

    public void reopen() {
        try {
            cameraManager.openCamera2(cameraId, executor, stateCallback);
        } catch (CameraAccessError e) {
            Log.e("Camera2CameraImpl", "Unable to reopen camera " + cameraId, e);
        }
    }
}
