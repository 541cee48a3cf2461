// Stands for CameraX's safely closed image reader of the reprocessing pipeline: released, it stops
// taking images and closes the reader.
package camera;

import android.media.ImageReader;

public class ReprocessPipeline {
    private final ImageReader reader;

    public ReprocessPipeline(ImageReader reader) {
        this.reader = reader;
    }

    public void release() {
        reader.setOnImageAvailableListener(null, null);
        reader.close();
    }
}
