// Stands for CameraX's quirk marking devices on which zero-shutter-lag capture must stay off.
package androidx.camera.camera2.internal.compat.quirk;

public class ZslDisablerQuirk {
}
