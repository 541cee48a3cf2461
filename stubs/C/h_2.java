// Stands for a CameraX core object (androidx.camera.core.impl) read through app.media.h0_2.a only.
package C;

public final class h_2 {
}
