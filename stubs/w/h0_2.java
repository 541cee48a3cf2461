// Stands for CameraX's Preview.SurfaceProvider: c answers the preview's request for a surface.
package w;

public interface h0_2 {
    void c(s0_2 request);
}
