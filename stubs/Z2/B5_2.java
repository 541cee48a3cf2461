// Stand-in for AndroidX ContextCompat.registerReceiver (flags 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED).
package Z2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class B5_2 {
    private B5_2() {
    }

    public static Intent c(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) return context.registerReceiver(receiver, filter, flags);
        return context.registerReceiver(receiver, filter);
    }
}
