/*
 * Runs as a foreground service with an ongoing, low-importance notification so the process stays
 * alive. It starts the headless Flutter engine when asked to, or when the UI is not active.
 * START_STICKY brings the service back after it is killed.
 */
package com.elmevia.elmevia_mobile;

import app.hardware.FlutterEngineHolder;

import state.AppState;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Keeps the local network master alive in the foreground. Started at boot with ensure_headless, or
 * whenever the UI is gone, it runs the master on the headless engine.
 */
public final class MasterForegroundService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so other code in the process can tell whether the
     * service instance exists.
     */
    public static boolean isRunning;

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;
        Notification.Builder builder;
        // From API 26, a foreground notification needs a channel, and the channel has to exist
        // before the builder refers to its id.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("elmevia_local_network", "Yerel ağ", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "elmevia_local_network");
        } else {
            builder = new Notification.Builder(this);
        }
        // startForeground needs a nonzero id. Calling it in onCreate means it happens once per
        // service instance and not on every start command.
        startForeground(1, builder.setContentTitle("Yerel ağ sunucusu çalışıyor")
                .setSmallIcon(android.R.drawable.stat_sys_upload_done).setOngoing(true).build());
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A sticky restart delivers a null intent. In that case only AppState.active decides
        // whether the engine is initialized.
        if ((intent != null && intent.getBooleanExtra("ensure_headless", false)) || !AppState.active) {
            FlutterEngineHolder.initEngine(getApplicationContext());
        }
        // If the system kills the service, it recreates it and calls this method again with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
