// Stands for CameraX's Preview: only its SurfaceProvider, which answers the preview's request for a surface.
package androidx.camera.core;

public final class Preview {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
