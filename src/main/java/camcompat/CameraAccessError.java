package camcompat;

import android.hardware.camera2.CameraAccessException;

/**
 * A camera access failure, checked, carrying camera2's exception as its cause.
 */
public final class CameraAccessError extends Exception {
    public CameraAccessError(CameraAccessException cause) {
        super(cause.getMessage(), cause);
    }
}
