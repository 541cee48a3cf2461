/*
 * Wraps a single Activity reference in an immutable holder that is set once at construction.
 */
package app.hardware;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
