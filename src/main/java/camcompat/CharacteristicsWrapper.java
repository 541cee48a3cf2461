package camcompat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * A camera's characteristics, read key by key.
 */
public class CharacteristicsWrapper {
    public final CameraCharacteristics characteristics;

    public CharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** Null when the camera does not report the key. */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
