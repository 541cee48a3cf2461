/*
 * Robolectric tests that drive a set-up MainActivity engine through its Dart messenger: the
 * network monitor event channel, a connectivity tracker, and the device id method. Network changes
 * are simulated by calling the one registered ConnectivityManager callback directly. The main
 * looper is then idled so that posted events reach the recording sink before it is checked.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import io.flutter.embedding.engine.dart.DartMessenger;
import com.elmevia.elmevia_mobile.MainActivity;
import io.flutter.plugin.common.RecordingResult;
import io.flutter.plugin.common.RecordingSink;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndDeviceInfoTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    /**
     * The tests reach the activity's channels through this messenger in the same way Dart would.
     */
    final DartMessenger dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger();

    /**
     * Builds capabilities with one transport, and adds the internet capability only when asked.
     */
    NetworkCapabilities caps(int transport, boolean internet) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        return caps;
    }

    /**
     * Checks that exactly one network callback is registered before returning it, so a leftover or
     * missing registration fails the test.
     */
    ConnectivityManager.NetworkCallback onlyCallback() {
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        return shadowOf(cm).getNetworkCallbacks().iterator().next();
    }

    @Test
    public void networkMonitorStreamsAvailableAndLostNetworks() {
        RecordingSink sink = new RecordingSink();
        dart.listen("elmevia/network_monitor", null, sink);
        Network wifi = ShadowNetwork.newInstance(7);
        shadowOf(cm).setNetworkCapabilities(wifi, caps(NetworkCapabilities.TRANSPORT_WIFI, false));
        onlyCallback().onAvailable(wifi);
        onlyCallback().onLost(wifi);
        shadowOf(Looper.getMainLooper()).idle();
        // An available event carries the network id as a string plus the transport, and a lost
        // event carries no transport.
        assertEquals(List.of(Map.of("type", "available", "networkId", "7", "transport", "wifi"),
                Map.of("type", "lost", "networkId", "7")), sink.events);
        // Cancelling a second time must not fail, and afterwards no callback remains registered.
        dart.cancel("elmevia/network_monitor", null);
        dart.cancel("elmevia/network_monitor", null);
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void connectivityTrackerSendsTypesAndRechecksAfterALoss() {
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps(NetworkCapabilities.TRANSPORT_WIFI, true));
        R4.a_2 tracker = new R4.a_2(new B.h_2(cm));
        RecordingSink sink = new RecordingSink();
        tracker.onListen(null, sink);
        Network net = ShadowNetwork.newInstance(3);
        onlyCallback().onCapabilitiesChanged(net, caps(NetworkCapabilities.TRANSPORT_ETHERNET, true));
        onlyCallback().onAvailable(net);
        onlyCallback().onLost(net);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Changed capabilities report ethernet and the loss reports none. After the 500 ms idle, a
        // recheck reports wifi, the transport of the active network.
        assertEquals(List.of(List.of("ethernet"), List.of("none"), List.of("wifi")), sink.events);
    }

    @Test
    public void deviceIdIsTheVendorSerialElseBuildSerialElseTheAndroidId() {
        // Values are trimmed. An "Unknown" build serial falls through to the Android id, a real
        // build serial wins over it, and the vendor serial property wins over both.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, " a1b2 ");
        ShadowBuild.setSerial("Unknown");
        RecordingResult id = new RecordingResult();
        dart.callFromDart("elmevia/device_info", "getDeviceId", null, id);
        assertEquals("a1b2", id.value);
        ShadowBuild.setSerial(" SN42 ");
        dart.callFromDart("elmevia/device_info", "getDeviceId", null, id);
        assertEquals("SN42", id.value);
        ShadowSystemProperties.override("ro.sunmi.serial", "V2S-1");
        dart.callFromDart("elmevia/device_info", "getDeviceId", null, id);
        assertEquals("V2S-1", id.value);
    }
}
