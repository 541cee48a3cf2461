// Stands for CameraX's DeferrableSurface: a surface the camera draws into until it is closed.
package camera;

import android.view.Surface;

public class CaptureSurface {
    private final Surface surface;

    public CaptureSurface(Surface surface) {
        this.surface = surface;
    }

    public void close() {
        surface.release();
    }
}
