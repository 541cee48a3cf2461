package R4;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.hardware.NetworkCallbackAdapter;

import io.flutter.plugin.common.EventChannel;

/**
 * Connectivity event stream of the connectivity plug-in: while Dart listens, the default network's
 * connectivity types are sent to X on handler Y (NetworkCallbackAdapter index 1).
 */
public final class a_2 implements EventChannel.StreamHandler {
    public final B.h_2 W;
    public EventChannel.EventSink X;
    public final Handler Y = new Handler(Looper.getMainLooper());
    public NetworkCallbackAdapter Z;

    public a_2(B.h_2 connectivity) {
        this.W = connectivity;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        X = events;
        Z = new NetworkCallbackAdapter(1, this);
        ((ConnectivityManager) W.X).registerDefaultNetworkCallback(Z);
    }

    @Override
    public void onCancel(Object arguments) {
        if (Z != null) {
            ((ConnectivityManager) W.X).unregisterNetworkCallback(Z);
            Z = null;
        }
        X = null;
    }
}
