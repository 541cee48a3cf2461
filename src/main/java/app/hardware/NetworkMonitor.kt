/*
 * Reports network connectivity changes to a Flutter event stream. onListen stores the sink and
 * registers a NetworkCallbackAdapter with the ConnectivityManager. onCancel and stopMonitoring
 * undo that registration and also unregister the broadcast receiver if one is set. postResult
 * hands maps to the main-thread handler, and networkInfo and transportType build the maps
 * describing each network.
 */
package app.hardware

import J0.A_2
import io.flutter.plugin.common.EventChannel

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

/** Network connectivity monitor backed by a network callback and a broadcast receiver. */
class NetworkMonitor(val context: Context) : EventChannel.StreamHandler {
    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Bound to the main looper, so whatever postResult schedules runs on the main thread, where
     * Flutter expects EventSink calls.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var listener: EventChannel.EventSink? = null

    var networkCallback: NetworkCallbackAdapter? = null

    var receiver: BroadcastReceiver? = null

    /** Dart listens: every network's changes are reported to [events]. */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        listener = events
        val callback = NetworkCallbackAdapter(0, this)
        // The request is built with no added criteria, so the callback receives events for any
        // network the default request matches, not only the active one.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        networkCallback = callback
    }

    override fun onCancel(arguments: Any?) {
        // Unregistering happens before the sink is cleared.
        stopMonitoring()
        listener = null
    }

    /**
     * Each unregister swallows IllegalArgumentException, so repeated calls, or calls made before
     * anything was registered, do not throw. Both fields end null, so a later onListen starts from
     * a clean state.
     */
    fun stopMonitoring() {
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
        networkCallback = null
        receiver?.let {
            try {
                context.applicationContext.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
        receiver = null
    }

    /** Delivers the map to the listener on the main thread. */
    fun postResult(map: Map<String, Any?>) {
        mainHandler.post(A_2(6, this, map))
    }

    /**
     * networkId is Network.toString(). The transport is looked up at call time and is null when
     * the system no longer has capabilities for that network.
     */
    fun networkInfo(type: String, network: Network): Map<String, Any?> = mapOf(
        "type" to type,
        "networkId" to network.toString(),
        "transport" to transportType(connectivityManager.getNetworkCapabilities(network)),
    )

    /**
     * The checks run in a fixed order, so a network that has both Wi-Fi and cellular transports
     * reports "wifi". Any other transport, such as Bluetooth, yields "other".
     */
    fun transportType(capabilities: NetworkCapabilities?): String? {
        val caps = capabilities ?: return null
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
