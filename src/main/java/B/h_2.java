/*
 * Wraps the system ConnectivityManager for the connectivity stream and turns a network's
 * capabilities into the type names sent to Dart.
 */
package B;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

/** Connectivity of the connectivity plug-in: X is the ConnectivityManager. */
public final class h_2 {
    /**
     * Held as Object, so each user casts it back to ConnectivityManager before calling it.
     */
    public final Object X;

    public h_2(ConnectivityManager connectivityManager) {
        this.X = connectivityManager;
    }

    /** Connectivity type names of a network; ["none"] without capabilities or internet. */
    public static ArrayList<String> S(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        // Several transports can be present at once, so the list may hold more than one name;
        // capabilities with both Wi-Fi and VPN transports give ["wifi", "vpn"], in the order of
        // these checks.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) types.add("wifi");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) types.add("ethernet");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) types.add("vpn");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) types.add("mobile");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) types.add("bluetooth");
        // An internet-capable network with none of the five listed transports reports "other", so
        // the list is never empty.
        if (types.isEmpty()) types.add("other");
        return types;
    }
}
