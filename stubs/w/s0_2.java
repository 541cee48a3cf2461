// Stands for CameraX's SurfaceRequest: b is the requested size; a provides the surface, c invalidates
// it (the camera stops drawing into it and reports result 0, "used", to the listener on its executor).
package w;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class s0_2 {
    public final Size b;
    public Surface surface;
    private Executor executor;
    private Consumer<Object> listener;

    public s0_2(Size size) {
        this.b = size;
    }

    public void a(Surface surface, Executor executor, Consumer<Object> listener) {
        this.surface = surface;
        this.executor = executor;
        this.listener = listener;
    }

    public void c() {
        if (surface != null) {
            surface = null;
            Consumer<Object> done = listener;
            executor.execute(() -> done.accept(0));
        }
    }
}
