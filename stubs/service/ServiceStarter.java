// Stand-in for AndroidX ContextCompat.startForegroundService (API 26+ path).
package service;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
