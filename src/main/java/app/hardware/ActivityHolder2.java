package app.hardware;

import android.app.Activity;

/**
 * Holds an Activity reference.
 */
public final class ActivityHolder2 {
    public final Activity activity;
    /**
     * Kept as passed; ProviderFactory case 7 hands in the activity itself.
     */
    public ActivityHolder2(Activity activity) { this.activity = activity;  }
}
