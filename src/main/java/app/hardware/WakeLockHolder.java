package app.hardware;

import android.app.Activity;
import android.os.PowerManager;

/**
 * Holds an Activity reference and the payment wake lock.
 */
public final class WakeLockHolder {
    public final Activity activity;
    /** The payment wake lock while one is held (ChannelDispatcher kind 2). */
    public PowerManager.WakeLock wakeLock;
    /**
     * Kept as passed; ProviderFactory case 7 hands in the activity itself.
     */
    public WakeLockHolder(Activity activity) { this.activity = activity;  }
}
