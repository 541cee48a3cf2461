/*
 * Tests the payment_device_intent channel and the barcode scanner stream on the activity.
 * installPavo adds package manager entries so that a sale intent and the package's launcher can be
 * resolved. A launch hands the external activity a PendingIntent, and answer plays back how that
 * app replies through it. The tests follow a sale through completion, the busy and timeout cases,
 * late results delivered as events, refused arguments, and forced clearing. The last test turns
 * key presses into barcode strings.
 */
package com.elmevia.elmevia_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.RecordingResult;
import io.flutter.plugin.common.RecordingSink;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaymentDeviceTest {
    static final String SALE = "pavopay.intent.action.complete.sale";
    static final String SALE_RESULT = SALE + ".result";
    /**
     * The jsonData value is passed through under the same extra name, while saleJson arrives as
     * the "Sale" extra.
     */
    static final Map<String, Object> LAUNCH = Map.of("action", SALE, "resultAction", SALE_RESULT,
            "jsonData", "{\"Amount\":5}", "saleJson", "{\"Id\":1}");
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    DartMessenger dart;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    void installPavo() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.pavo.pay";
        info.activityInfo.name = "com.pavo.pay.SaleActivity";
        // Two entries are added: one resolves the sale action with JSON type, and the other is the
        // package's launcher activity, which bringPaymentDeviceToForeground starts.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(SALE).setType("application/json"), info);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.pavo.pay"), info);
    }

    RecordingResult call(String method, Map<String, Object> args) {
        RecordingResult result = new RecordingResult();
        dart.callFromDart("elmevia/payment_device_intent", method, args, result);
        return result;
    }

    /** PAVO answers through the PendingIntent it was handed; the system delivers it to the activity. */
    void answer(PendingIntent reply, Intent extras) throws Exception {
        // Sending fills the extras into the PendingIntent's intent. The started activity that
        // results is then delivered to the activity as a new intent, as the system would do.
        reply.send(app, 0, extras);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void saleIsLaunchedOnPavoAndAnsweredByItsResultIntent() throws Exception {
        installPavo();
        RecordingResult result = call("launchIntent", LAUNCH);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pavo.pay.SaleActivity", started.getComponent().getClassName());
        assertEquals("{\"Amount\":5}", started.getStringExtra("jsonData"));
        assertEquals("{\"Id\":1}", started.getStringExtra("Sale"));
        PendingIntent reply = started.getParcelableExtra("PendingIntent");
        assertNotNull(reply);
        // The call stays pending until the external app answers.
        assertFalse(result.done);

        // A second launch while one is still pending fails at once with PAYMENT_DEVICE_BUSY.
        assertEquals("PAYMENT_DEVICE_BUSY", call("launchIntent", LAUNCH).errorCode);
        // Another app sending the result action straight to the activity is not PAVO's answer.
        controller.newIntent(new Intent(SALE_RESULT).putExtra("HasError", false).putExtra("Message", "forged"));
        // The forged intent did not complete the pending call.
        assertFalse(result.done);
        answer(reply, new Intent().putExtra("HasError", false).putExtra("Message", "Onay \"ok\""));
        // The result is a JSON string. Double quotes inside Message become single quotes, and
        // ErrorCode and Data are null when not supplied.
        assertEquals("{\"HasError\":false,\"ErrorCode\":null,\"Message\":\"Onay 'ok'\",\"Data\":null}", result.value);
    }

    @Test
    public void timeoutFailsTheCallAndALateResultBecomesAnEvent() throws Exception {
        installPavo();
        RecordingResult result = call("launchIntent", LAUNCH);
        PendingIntent reply = shadowOf(app).getNextStartedActivity().getParcelableExtra("PendingIntent");
        // Three minutes is enough to pass the launch timeout, so the call fails with
        // PAYMENT_DEVICE_TIMEOUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("PAYMENT_DEVICE_TIMEOUT", result.errorCode);

        // An intent with an unrelated action is ignored.
        controller.newIntent(new Intent("some.other.action").putExtra("jsonData", "{}"));
        // This late answer arrives before anyone listens. It is still the first event the sink
        // receives, so it is held until the listener is attached.
        answer(reply, new Intent().putExtra("jsonData", "{\"late\":1}"));
        RecordingSink sink = new RecordingSink();
        dart.listen("elmevia/payment_device_result_events", null, sink);
        // A get.sale.result intent sent directly to the activity produces no event. Only answers
        // through the PendingIntent do.
        controller.newIntent(new Intent("pavopay.intent.action.get.sale.result").putExtra("data", "{\"forged\":1}"));
        answer(reply, new Intent().putExtra("data", "{\"s\":2}"));
        // A payload is taken from the jsonData extra or from the data extra, and each event is
        // tagged with the result action of the original launch.
        assertEquals(List.of(Map.of("resultAction", SALE_RESULT, "payload", "{\"late\":1}"),
                Map.of("resultAction", SALE_RESULT, "payload", "{\"s\":2}")), sink.events);
    }

    @Test
    public void mistakesAreRefusedAndStuckPaymentsCleared() {
        // An action that is only whitespace is rejected with the error code "ARG".
        assertEquals("ARG", call("launchIntent", Map.of("action", " ", "resultAction", SALE_RESULT)).errorCode);
        // When nothing can handle the sale action, the launch fails with PAYMENT_DEVICE_NOT_FOUND.
        assertEquals("PAYMENT_DEVICE_NOT_FOUND", call("launchIntent", LAUNCH).errorCode);
        assertEquals(false, call("canResolveIntent", Map.of("action", SALE)).value);
        // A missing action yields false rather than an error.
        assertEquals(false, call("canResolveIntent", Map.of()).value);
        assertEquals(app.getPackageName(), call("getCallerPackageName", null).value);

        installPavo();
        assertEquals(true, call("canResolveIntent", Map.of("action", SALE)).value);
        RecordingResult pending = call("launchIntent", LAUNCH);
        // Throws away the sale activity the launch started, so the next started activity is the
        // foreground request.
        shadowOf(app).getNextStartedActivity();
        // The call replies null and starts the payment package's launcher activity with the flags
        // tested below.
        assertEquals(null, call("bringPaymentDeviceToForeground", Map.of()).value);
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pavo.pay", front.getComponent().getPackageName());
        assertEquals(0x30020000, front.getFlags() & 0x30020000);

        // Force clearing replies true, fails the pending launch with PAYMENT_DEVICE_FORCE_CLEARED,
        // and leaves pendingResult null.
        assertEquals(true, call("forceClearPendingPaymentDevice", null).value);
        assertEquals("PAYMENT_DEVICE_FORCE_CLEARED", pending.errorCode);
        assertNull(controller.get().pendingResult);
    }

    @Test
    public void scannerKeysFollowedByEnterSendOneBarcode() {
        RecordingSink sink = new RecordingSink();
        dart.listen("elmevia/barcode_scanner", null, sink);
        MainActivity activity = controller.get();
        int[] keys = {KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_MINUS,
                KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_ENTER};
        // The leading Enter, pressed with an empty buffer, sends nothing. A, 7, minus and 9 build
        // "a7-9": the letter comes out lower case and the comma is dropped. Numpad Enter then
        // sends that one barcode.
        for (int key : keys) activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        assertEquals(List.of("a7-9"), sink.events);

        dart.cancel("elmevia/barcode_scanner", null);
        activity.onKeyDown(KeyEvent.KEYCODE_B, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // After the stream is cancelled, further keys followed by Enter send no event.
        assertEquals(1, sink.events.size());
    }
}
