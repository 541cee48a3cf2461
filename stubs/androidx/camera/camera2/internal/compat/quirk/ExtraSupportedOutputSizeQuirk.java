// Stands for CameraX's quirk marking devices that support output sizes they do not report.
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedOutputSizeQuirk {
}
