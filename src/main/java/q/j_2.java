package q;

import android.hardware.camera2.CameraCharacteristics;

import camcompat.CharacteristicsWrapper;

/**
 * The characteristics wrapper under the name the surface-combination code uses; a = get.
 */
public class j_2 extends CharacteristicsWrapper {
    public j_2(CameraCharacteristics characteristics) {
        super(characteristics);
    }

    public Object a(CameraCharacteristics.Key key) {
        return get(key);
    }
}
