/*
 * Supplies objects built from the MainActivity given at construction, one kind per index. Indexes
 * 0 to 7 map to the application-context holder, ActivityHolder, UsbSerialController, the
 * activity's barcodeSink, the activity-context holder, the printer channel, DeviceInfo and
 * WakeLockHolder, and any other index gives NetworkMonitor. Every index except 3 creates a new
 * instance on each call, while 3 returns the activity's existing field.
 */
package app.hardware;

import android.content.Context;

import com.elmevia.elmevia_mobile.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderFactory implements Function0 {
    public final int index;
    public final MainActivity activity;

    public ProviderFactory(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = index;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.NO_FLAGS;
                // The application context outlives the activity, unlike index 4, which wraps the
                // activity itself.
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new ContextHolder(applicationContext);
            case 1:
                int i3 = MainActivity.NO_FLAGS;
                return new ActivityHolder(activity);
            case 2:
                int i4 = MainActivity.NO_FLAGS;
                return new UsbSerialController(activity);
            case 3:
                return activity.barcodeSink;
            case 4:
                int i5 = MainActivity.NO_FLAGS;
                return new ContextHolder(activity);
            case 5:
                int i6 = MainActivity.NO_FLAGS;
                // Reading this static field runs the printer channel's class initialisation before
                // the constructor is called.
                Object lineWidthSteps = SunmiPrinterChannel.lineWidthSteps;
                Context applicationContext2 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                return new SunmiPrinterChannel(applicationContext2);
            case 6:
                int i7 = MainActivity.NO_FLAGS;
                return new DeviceInfo(activity);
            case 7:
                int i8 = MainActivity.NO_FLAGS;
                return new WakeLockHolder(activity);
            // Any index other than 0 to 7, negative ones included, falls through to here.
            default:
                int i9 = MainActivity.NO_FLAGS;
                return new NetworkMonitor(activity);
        }
    }
}
