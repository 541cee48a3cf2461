// Stands for CameraX's DeviceQuirks: the quirks known to apply to this device (none on the
// Robolectric device unless added to `all`).
package quirks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceQuirkRegistry {
    public static final DeviceQuirkRegistry all = new DeviceQuirkRegistry();
    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    /** The device's quirk of that class, or null. */
    public Object find(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
