/*
 * Starts MasterForegroundService with ensure_headless set after the device finishes booting, but
 * only when master_autostart is enabled in the elmevia_local_network preferences. Other broadcast
 * actions are ignored.
 */
package com.elmevia.elmevia_mobile;

import checks.Preconditions;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class MasterBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Preconditions.checkParameter(context, "context");
        Preconditions.checkParameter(intent, "intent");
        if (Preconditions.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            if (context.getSharedPreferences("elmevia_local_network", 0).getBoolean("master_autostart", false)) {
                Intent intent1 = new Intent(context, MasterForegroundService.class).putExtra("ensure_headless", true);
                Preconditions.checkExpressionValue(intent1, "putExtra(...)");
                // API 26 and later need startForegroundService for a service started from the
                // background; older versions use startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(intent1);
                } else {
                    context.startService(intent1);
                }
            }
        }
    }
}
