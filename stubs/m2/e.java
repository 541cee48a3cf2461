// Stands for geolocator's FusedLocationClient: f = the LocationOptions it was started with, h = requestPositionUpdates.
// No location provider runs here, so starting updates records the options they stream with.
package m2;

public class e {
    public final Object f;
    public Object updatesOptions;

    public e(Object locationOptions) {
        f = locationOptions;
    }

    public void h(Object locationOptions) {
        updatesOptions = locationOptions;
    }
}
