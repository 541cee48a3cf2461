package l4;

import io.flutter.view.TextureRegistry;
import androidx.camera.core.SurfaceRequest;


/**
 * Kind 23, the only one: when Flutter cleans up the preview's surface, the camera's surface request
 * is invalidated, so the camera stops drawing into it.
 */
public final class c_2 implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;

    public c_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onSurfaceCleanup() {
        ((SurfaceRequest) target).invalidate();
    }
}
