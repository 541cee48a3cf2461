/*
 * Builds the activity and compares the exact sets of method channel and stream channel names
 * registered on its engine's messenger. It then sends an unknown method to every method channel
 * and expects each one to answer notImplemented. Adding, removing or renaming a channel means
 * updating the expected sets here.
 */
package com.elmevia.elmevia_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.RecordingResult;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    @Test
    public void everyRegisteredMethodChannelAnswersAnUnknownMethodWithNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

        // Comparing TreeSets ignores order but still requires exact equality, so any channel added
        // or missing fails the test.
        assertEquals(new TreeSet<>(Arrays.asList("elmevia/device_info", "elmevia/local_network",
                "elmevia/payment_device_intent", "elmevia/payment_wake_lock", "elmevia/sunmi_printer",
                "elmevia/usb_serial")), new TreeSet<>(messenger.methodHandlers.keySet()));
        assertEquals(new TreeSet<>(Arrays.asList("elmevia/barcode_scanner", "elmevia/network_monitor",
                "elmevia/payment_device_result_events", "elmevia/usb_serial/data", "elmevia/usb_serial/devices")),
                new TreeSet<>(messenger.streamHandlers.keySet()));
        for (String channel : messenger.methodHandlers.keySet()) {
            RecordingResult result = new RecordingResult();
            messenger.callFromDart(channel, "noSuchMethod", null, result);
            // The channel name is used as the assertion message, so a failure shows which handler
            // did not answer notImplemented.
            assertTrue(channel, result.notImplemented);
        }
    }
}
