// Stands for DataTransport's CreationContextFactory.
package backends;

import android.content.Context;

/**
 * Holds no clocks and builds no creation context, unlike CreationContextFactory.
 */
public final class ContextCreator {
    public final Context applicationContext;

    public ContextCreator(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
