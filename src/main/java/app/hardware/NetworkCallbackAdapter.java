/*
 * One ConnectivityManager.NetworkCallback serves two kinds of owner, chosen by index. With index 0
 * it reports to a NetworkMonitor through postResult maps for available, link-change and lost
 * events. With index 1 it drives an R4.a_2 tracker by posting work to the tracker's Y handler:
 * capability updates for available and changed networks, and a delayed Q.c_2 task on loss.
 * Callbacks that an index does not handle fall back to the base class.
 */
package app.hardware;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {

    public final int index;

    public final Object owner;

    public NetworkCallbackAdapter(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        if (index != 0) {

            R4.a_2 tracker = (R4.a_2) owner;
            // Capabilities are read from the ConnectivityManager held in W.X on the callback
            // thread; the resulting update is posted to Y and runs there, not here.
            ArrayList types = B.h_2.S(((ConnectivityManager) tracker.W.X).getNetworkCapabilities(network));
            J0.A_2 update = new J0.A_2(18, tracker, types);
            tracker.Y.post(update);
            return;
        }
        Intrinsics.checkNotNullParameter(network, "network");
        NetworkMonitor networkMonitor = (NetworkMonitor) owner;
        // The report is the networkInfo map tagged "available".
        networkMonitor.postResult(networkMonitor.networkInfo("available", network));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Only index 1 uses the capabilities that are passed in; other indexes defer to the base
        // callback.
        if (index == 1) {

            R4.a_2 tracker = (R4.a_2) owner;
            tracker.W.getClass();
            ArrayList types = B.h_2.S(networkCapabilities);
            J0.A_2 update = new J0.A_2(18, tracker, types);
            tracker.Y.post(update);
            return;
        }
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // Only index 0 reacts, reporting the networkInfo map tagged "link"; both arguments must be
        // non-null.
        if (index == 0) {

            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(linkProperties, "linkProperties");
            NetworkMonitor networkMonitor = (NetworkMonitor) owner;
            networkMonitor.postResult(networkMonitor.networkInfo("link", network));
            return;
        }
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        if (index != 0) {

            R4.a_2 tracker = (R4.a_2) owner;
            tracker.getClass();
            Q.c_2 retry = new Q.c_2(2, tracker);
            // A loss is not handled at once: a Q.c_2 task is posted to Y with a 500 ms delay.
            tracker.Y.postDelayed(retry, 500L);
            return;
        }
        // The lost report is built here rather than through networkInfo and carries only the type
        // and the network's string form.
        Intrinsics.checkNotNullParameter(network, "network");
        ((NetworkMonitor) owner).postResult(MapsKt.mapOf(new Pair[]{
                new Pair("type", "lost"), new Pair("networkId", network.toString())}));
    }
}
