// Stands for DataTransport's CctTransportBackend; its server is never contacted.
package app.transport.cct;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.transport.backends.TransportBackend;
import app.transport.model.TransportEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendImpl implements TransportBackend {
    private final ConnectivityManager connectivityManager;

    public BackendImpl(Context applicationContext) {
        this.connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Adds fewer keys than DataTransport's CctTransportBackend, which also records time-zone
     * offset, mobile subtype, operator code and application build.
     */
    public TransportEvent decorate(TransportEvent event) {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("hardware", Build.HARDWARE);
        metadata.put("device", Build.DEVICE);
        metadata.put("product", Build.PRODUCT);
        metadata.put("manufacturer", Build.MANUFACTURER);
        metadata.put("fingerprint", Build.FINGERPRINT);
        // -1 is the wire value for no network.
        metadata.put("net-type", String.valueOf(network == null ? -1 : network.getType()));
        metadata.put("country", Locale.getDefault().getCountry());
        metadata.put("locale", Locale.getDefault().getLanguage());
        return new TransportEvent(event.transportName, event.payload, metadata);
    }
}
