package Q;

import android.net.ConnectivityManager;

/** Re-check after a lost network (kind 2, the only one): sends the current connectivity types. */
public final class c_2 implements Runnable {
    public final R4.a_2 tracker;

    public c_2(int kind, Object tracker) {
        this.tracker = (R4.a_2) tracker;
    }

    @Override
    public final void run() {
        ConnectivityManager connectivityManager = (ConnectivityManager) tracker.W.X;
        new J0.A_2(18, tracker, B.h_2.S(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()))).run();
    }
}
