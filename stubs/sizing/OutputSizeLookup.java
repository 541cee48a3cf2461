// Stands for CameraX's per-camera table of output sizes to exclude or add for this device.
package sizing;

public class OutputSizeLookup {
    public final String cameraId;

    public OutputSizeLookup(String cameraId) {
        this.cameraId = cameraId;
    }
}
