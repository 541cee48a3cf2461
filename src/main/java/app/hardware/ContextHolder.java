/*
 * ProviderFactory creates this around either the application context or the activity itself.
 */
package app.hardware;

import android.content.Context;

/**
 * Holds a context reference.
 */
public final class ContextHolder {
    public final Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
