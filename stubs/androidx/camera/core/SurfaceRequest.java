// Stands for CameraX's SurfaceRequest: the requested resolution; provideSurface provides the surface,
// invalidate drops it (the camera stops drawing into it and reports result 0, "used", to the listener on its executor).
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class SurfaceRequest {
    private final Size resolution;
    public Surface surface;
    private Executor executor;
    private Consumer<Object> listener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Object> listener) {
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }

    public void invalidate() {
        if (surface != null) {
            surface = null;
            Consumer<Object> done = listener;
            executor.execute(() -> done.accept(0));
        }
    }
}
