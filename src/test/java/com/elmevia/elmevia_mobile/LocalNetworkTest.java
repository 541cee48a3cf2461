/*
 * Uses the activity's local_network and payment_wake_lock method channels under Robolectric and
 * checks what they do to shadow system services, to MasterForegroundService, and to the headless
 * engine kept in FlutterEngineHolder. setUp resets the static engine and the static running flag
 * before it builds a fresh activity, because both outlive a single test. The tests cover battery
 * exemption, boot-time autostart, handing over to a headless master when the UI finishes,
 * claimServer stopping that engine on a reply or on a timeout, and a wake lock that is taken once.
 */
package com.elmevia.elmevia_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import app.hardware.FlutterEngineHolder;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.RecordingResult;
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
import org.robolectric.shadows.ShadowPowerManager;
import io.flutter.embedding.engine.FlutterEngine;

@RunWith(RobolectricTestRunner.class)
public class LocalNetworkTest {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    DartMessenger dart;

    @Before
    public void setUp() {
        // FlutterEngineHolder.engine and MasterForegroundService.isRunning are static, so values
        // left by an earlier test would change what the service and activity do here.
        FlutterEngineHolder.engine = null;
        MasterForegroundService.isRunning = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Every call goes through this messenger, which belongs to the activity's own engine and
        // is separate from the headless engine's messenger.
        dart = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    RecordingResult call(String channel, String method, Map<String, Object> args) {
        RecordingResult result = new RecordingResult();
        dart.callFromDart(channel, method, args, result);
        return result;
    }

    RecordingResult local(String method) {
        return call("elmevia/local_network", method, null);
    }

    RecordingResult wake(String method, Map<String, Object> args) {
        return call("elmevia/payment_wake_lock", method, args);
    }

    void setAutostart(boolean enabled) {
        // The autostart flag is read later by the boot receiver and by the activity when it is
        // destroyed. The call must reply true.
        assertEquals(true, call("elmevia/local_network", "setAutostart", Map.of("enabled", enabled)).value);
    }

    @Test
    public void batteryExemptionIsRequestedOnlyWhenMissing() {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        assertEquals(false, local("isBatteryExempt").value);
        // When the app is not exempt, the request starts a settings activity whose data is the
        // "package:" URI of this app, and it reports true.
        assertEquals(true, local("requestBatteryExemption").value);
        assertEquals("package:" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // With activity checking turned on, the settings intent cannot be resolved, so the same
        // request now reports false.
        shadowOf(app).checkActivities(true);
        assertEquals(false, local("requestBatteryExemption").value);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Once the app is exempt, the request reports true at once and starts no activity.
        assertEquals(true, local("requestBatteryExemption").value);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootStartsTheServiceWhichRunsTheHeadlessMaster() {
        new MasterBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // While autostart is off, a boot broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
        setAutostart(true);
        new MasterBootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        new MasterBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The intent that was started carries ensure_headless set to true, so the service knows to
        // launch the headless master itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue(started.getBooleanExtra("ensure_headless", false));
        // Creating and starting the service leaves a headless engine running the
        // masterHeadlessMain entrypoint, and destroying the service clears isRunning.
        Robolectric.buildService(MasterForegroundService.class, started).create().startCommand(0, 1).destroy();
        assertEquals("masterHeadlessMain", FlutterEngineHolder.engine.getDartExecutor().entrypoint.dartEntrypointFunctionName);
        assertFalse(MasterForegroundService.isRunning);
    }

    @Test
    public void serviceStartedByTheUiHandsOverWhenTheUiFinishes() {
        assertEquals(true, local("startService").value);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MasterForegroundService.class, started).create().startCommand(0, 1);
        // A service started from the UI does not create a headless engine while the activity is
        // still alive.
        assertNull(FlutterEngineHolder.engine);
        setAutostart(true);
        // Finishing and destroying the activity with autostart on hands the work over to a new
        // headless engine.
        controller.get().finish();
        controller.destroy();
        assertEquals("masterHeadlessMain", FlutterEngineHolder.engine.getDartExecutor().entrypoint.dartEntrypointFunctionName);
    }

    @Test
    public void claimServerStopsTheHeadlessEngineOnReplyOrAfterFiveSeconds() {
        // With no headless engine present, claimServer reports true straight away.
        assertEquals(true, local("claimServer").value);
        FlutterEngineHolder.initEngine(app);
        FlutterEngine engine = FlutterEngineHolder.engine;
        // The fake headless Dart side replies success to any call on its channel.
        engine.getDartExecutor().getBinaryMessenger().dartMethodHandlers.put("elmevia/local_network_headless", (call, result) -> result.success(null));
        assertEquals(true, local("claimServer").value);
        // claimServer sends exactly one "stop" call to the headless channel. When that call
        // succeeds, it destroys the engine and clears the holder.
        assertEquals(List.of("elmevia/local_network_headless stop"), engine.getDartExecutor().getBinaryMessenger().invocations);
        assertTrue(engine.destroyed);
        assertNull(FlutterEngineHolder.engine);

        FlutterEngineHolder.initEngine(app);
        // This time no handler is installed, so the call stays unanswered and the result is not
        // yet done.
        RecordingResult silent = local("claimServer");
        assertFalse(silent.done);
        // Moving the main looper forward five seconds fires the timeout. The timeout answers true
        // and clears the engine without waiting for a reply from Dart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(true, silent.value);
        assertNull(FlutterEngineHolder.engine);
        assertEquals(true, local("stopService").value);
        // stopService stops MasterForegroundService.
        assertEquals(MasterForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void paymentWakeLockIsHeldOnceAndReleased() {
        assertEquals(true, wake("acquirePaymentWakeLock", null).value);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals(true, wake("acquirePaymentWakeLock", null).value);
        // A second acquire reuses the lock that is already held instead of creating a new one.
        assertSame(lock, ShadowPowerManager.getLatestWakeLock());
        assertTrue(lock.isHeld());
        assertEquals(true, wake("releasePaymentWakeLock", null).value);
        assertFalse(lock.isHeld());
        // Releasing a lock that is no longer held still replies true.
        assertEquals(true, wake("releasePaymentWakeLock", null).value);
    }

    @Test
    public void wakeAndLaunchUrlOpensTheUrlOverTheKeyguard() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // An empty url is rejected with the error code "ARG".
        assertEquals("ARG", wake("wakeAndLaunchUrl", Map.of("url", "")).errorCode);
        Map<String, Object> args = Map.of("url", "https://pay.example/ok", "isCancelled", true);
        // With the keyguard locked, the call opens a browsable view intent for the url. It copies
        // the isCancelled argument into that intent as a boolean extra.
        assertEquals(true, wake("wakeAndLaunchUrl", args).value);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("https://pay.example/ok", view.getDataString());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(view.getBooleanExtra("isCancelled", false));
    }
}
