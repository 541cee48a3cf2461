/*
 * Produces one value per call, chosen by index: a new LifecycleHandler for 0, a boxed constant for
 * 1, and new r5.b_2 or t5.p_2 instances built with a fixed argument for 2 and above.
 */
package app.hardware;

import com.elmevia.elmevia_mobile.MainActivity;
import kotlin.jvm.functions.Function0;

public final class FactoryProvider implements Function0 {
    public final int index;

    public FactoryProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new hardware.LifecycleHandler();
            case 1:
                // Boxed to an Integer because invoke returns Object; it is the same value on every
                // call.
                return 33554432;
            case 2:
                return new r5.b_2(1);
            case 3:
                return new t5.p_2(0);
            case 4:
                // Indexes 3 and 4 give equivalent but separate instances on every call.
                return new t5.p_2(0);
            default:
                return new t5.p_2(1);
        }
    }

    // Always selects the first case.
    public FactoryProvider(MainActivity activity) {
        this.index = 0;
    }
}
