// Stands for CameraX's ImageProxy: a camera image that must be closed to free its buffer.
package imaging;

public interface ImageHandle {
    void close();
}
