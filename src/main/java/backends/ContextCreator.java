package backends;

import android.content.Context;

/** Makes the creation context handed to transport backend factories: the application context. */
public final class ContextCreator {
    public final Context applicationContext;

    public ContextCreator(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
