// The start: MainActivity under Robolectric (its host here) with a plain console standing in for the
// Dart side of the Flutter engine and for the other apps and devices. One command a line on standard
// input, JSON out. Not a test: run it with JUnitCore (see README).
package console;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import app.hardware.FlutterEngineHolder;
import io.flutter.embedding.engine.dart.DartMessenger;
import com.elmevia.elmevia_mobile.MainActivity;
import com.elmevia.elmevia_mobile.MasterBootReceiver;
import com.elmevia.elmevia_mobile.MasterForegroundService;
import io.flutter.plugin.common.RecordingResult;
import io.flutter.plugin.common.RecordingSink;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;
import io.flutter.embedding.engine.FlutterEngine;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {
    static final String PAVO_PACKAGE = "tr.pavo.standin";
    static final String HEADLESS_CHANNEL = "elmevia/local_network_headless";
    static final String[] PAVO_ACTIONS = {"complete.sale", "cancel.sale", "get.sale", "check.pending.sale",
            "complete.uncompleted.sale", "list.pending.sale.with.detail", "abandon.suspended.sale", "finalize.sale",
            "add.payment.and.finalize.sale", "current.sale", "partial.return", "start.multi.payment.sale"};

    Application app;
    ActivityController<MainActivity> activity;
    ServiceController<MasterForegroundService> service;
    final List<Answer> pending = new ArrayList<>();
    /** The PAVO stand-in's reply PendingIntents, by the result action they deliver. */
    final Map<String, PendingIntent> replies = new HashMap<>();
    FlutterEngine headless;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        installPavo();
        Devices.install(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        out("ready", app.getPackageName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] words = line.split("\\s+", 4);
            try {
                if (!command(words, line)) break;
            } catch (Exception e) {
                out("failure", String.valueOf(e));
            }
            settle();
        }
    }

    boolean command(String[] w, String line) throws Exception {
        DartMessenger messenger = activity.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
        switch (w[0]) {
            case "call": {
                Answer answer = new Answer(w[1] + " " + w[2]);
                pending.add(answer);
                messenger.callFromDart(w[1], w[2], w.length > 3 ? fromJson(new JSONObject(w[3])) : null, answer);
                return true;
            }
            case "listen": {
                String channel = w[1];
                messenger.listen(channel, null, new RecordingSink() {
                    @Override public void success(Object event) { out("event", Map.of("channel", channel, "data", toJson(event))); }
                    @Override public void error(String code, String message, Object details) { out("event", Map.of("channel", channel, "error", code + ": " + message)); }
                });
                out("listening", channel);
                return true;
            }
            case "intent": {
                Intent intent = new Intent(w[1]);
                if (w.length > 2) putExtras(intent, new JSONObject(line.substring(line.indexOf(w[1]) + w[1].length()).trim()));
                PendingIntent reply = replies.get(w[1]);
                if (reply == null) {
                    activity.newIntent(intent); // another app's intent, straight to the activity
                } else {
                    reply.send(app, 0, intent);
                    activity.newIntent(shadowOf(app).getNextStartedActivity());
                }
                return true;
            }
            case "keys":
                typeKeys(line.substring(4).trim());
                return true;
            case "boot":
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, MasterBootReceiver.class)));
                return true;
            case "network":
                changeNetwork(Integer.parseInt(w[1]), w[2]);
                return true;
            case "wait":
                // Virtual time moves in 100 ms steps while each step sleeps only 5 ms of real
                // time, so "wait 1.5" runs 15 steps (1500, 1400, … 100 ms left) in about 75 ms of
                // real time, giving background threads far less real time than on a device.
                for (long ms = (long) (Double.parseDouble(w[1]) * 1000); ms > 0; ms -= 100) {
                    Thread.sleep(5);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms)));
                    runServices();
                }
                return true;
            case "quit":
                // The user closes the app: MainActivity finishes and is paused, stopped and destroyed.
                activity.get().finish();
                activity.pause().stop().destroy();
                settle();
                return false;
            default:
                out("failure", "unknown command " + w[0]);
                return true;
        }
    }

    /** Lets background threads finish and the main looper run what they posted. */
    void settle() throws InterruptedException {
        // Each settle advances the main looper by 20 × 50 ms = 1 s of virtual time after every
        // command, whatever the command, so posts delayed by up to a second run, unlike on a
        // device, where time passes only as it really does.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runServices();
        }
        for (Iterator<Answer> it = pending.iterator(); it.hasNext(); ) {
            Answer a = it.next();
            if (a.done) it.remove();
        }
    }

    /** The host's part: services the app starts or stops are created, started and destroyed. */
    void runServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Only starts of MasterForegroundService are run; any other started service is
            // dropped, whereas Android would create and start it.
            if (started.getComponent() == null || !started.getComponent().getClassName().equals(MasterForegroundService.class.getName())) continue;
            if (service == null) service = Robolectric.buildService(MasterForegroundService.class, started).create();
            // The start id is always 1 here, whereas Android gives each start of a running service
            // a new, rising id.
            service.withIntent(started).startCommand(0, 1);
            out("service", "started, ensure_headless=" + started.getBooleanExtra("ensure_headless", false));
        }
        while (shadowOf(app).getNextStoppedService() != null) {
            if (service != null) service.destroy();
            service = null;
            out("service", "stopped");
        }
        if (FlutterEngineHolder.engine != headless) {
            headless = FlutterEngineHolder.engine;
            out("headlessEngine", headless == null ? "destroyed" : headless.getDartExecutor().entrypoint.dartEntrypointFunctionName);
            if (headless != null) {
                // Dart's side of the headless engine: each call the app makes there is printed, not answered.
                headless.getDartExecutor().getBinaryMessenger().dartMethodHandlers.put(HEADLESS_CHANNEL, (call, result) ->
                        out("headlessCall", Map.of("channel", HEADLESS_CHANNEL, "method", call.method, "arguments", toJson(call.arguments))));
            }
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            PendingIntent reply = next.getParcelableExtra("PendingIntent");
            if (reply != null) replies.put(shadowOf(reply).getSavedIntent().getAction(), reply);
            out("activity", next.toUri(0));
        }
    }

    /** The network stand-in: network id comes up on a transport (wifi, ethernet, cellular) or is lost. */
    void changeNetwork(int id, String change) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(id);
        if (!change.equals("lost")) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(change.equals("wifi") ? NetworkCapabilities.TRANSPORT_WIFI
                    : change.equals("ethernet") ? NetworkCapabilities.TRANSPORT_ETHERNET : NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(cm).setNetworkCapabilities(network, caps);
        }
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            // Only onAvailable or onLost is called; Android follows onAvailable with
            // onCapabilitiesChanged and onLinkPropertiesChanged, which these callbacks never get.
            if (change.equals("lost")) callback.onLost(network);
            else callback.onAvailable(network);
        }
    }

    void typeKeys(String text) {
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        KeyEvent[] events = map.getEvents(text.toCharArray());
        if (events != null) {
            for (KeyEvent e : events) {
                // Only key-down events reach the activity; a real keyboard also sends each key's
                // ACTION_UP, so onKeyUp is never called here.
                if (e.getAction() == KeyEvent.ACTION_DOWN) activity.get().onKeyDown(e.getKeyCode(), e);
            }
        }
        activity.get().onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The PAVO payment app stand-in: an activity resolving every PAVO action, with a launcher entry. */
    void installPavo() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PAVO_PACKAGE;
        pm.installPackage(info);
        ComponentName payment = new ComponentName(PAVO_PACKAGE, PAVO_PACKAGE + ".PaymentActivity");
        pm.addActivityIfNotPresent(payment);
        for (String action : PAVO_ACTIONS) {
            IntentFilter filter = IntentFilter.create("pavopay.intent.action." + action, "application/json");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(payment, filter);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PAVO_PACKAGE);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = PAVO_PACKAGE;
        ri.activityInfo.name = PAVO_PACKAGE + ".MainActivity";
        pm.addResolveInfoForIntent(launcher, ri);
    }

    static void putExtras(Intent intent, JSONObject extras) throws Exception {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object v = extras.get(key);
            if (v instanceof Boolean) bundle.putBoolean(key, (Boolean) v);
            else if (v instanceof Integer) bundle.putInt(key, (Integer) v);
            else bundle.putString(key, v instanceof JSONObject || v instanceof JSONArray ? v.toString() : String.valueOf(v));
        }
        intent.putExtras(bundle);
    }

    /** JSON in: objects become maps, arrays lists, and a string "hex:0a1b" a byte array. */
    static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) v).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) v).get(key)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(fromJson(((JSONArray) v).get(i)));
            return list;
        }
        if (v instanceof String && ((String) v).startsWith("hex:")) {
            String hex = ((String) v).substring(4);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return bytes;
        }
        return v == JSONObject.NULL ? null : v;
    }

    static Object toJson(Object v) {
        if (v instanceof byte[]) {
            JSONArray array = new JSONArray();
            for (byte b : (byte[]) v) array.put(b & 0xff);
            return array;
        }
        if (v instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                try {
                    object.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                } catch (Exception ignored) {
                }
            }
            return object;
        }
        if (v instanceof List) {
            JSONArray array = new JSONArray();
            for (Object o : (List<?>) v) array.put(toJson(o));
            return array;
        }
        return v == null ? JSONObject.NULL : JSONObject.wrap(v);
    }

    static synchronized void out(String kind, Object value) {
        try {
            System.out.println(new JSONObject().put(kind, toJson(value)));
        } catch (Exception e) {
            System.out.println("{\"" + kind + "\":\"" + value + "\"}");
        }
    }

    /** Dart's side of one method call: prints the answer when it comes. */
    static final class Answer extends RecordingResult {
        final String label;

        Answer(String label) {
            this.label = label;
        }

        @Override public void success(Object result) { super.success(result); out("result", Map.of("call", label, "value", toJson(result))); }

        @Override public void error(String code, String message, Object details) {
            super.error(code, message, details);
            out("error", Map.of("call", label, "code", String.valueOf(code), "message", String.valueOf(message)));
        }

        @Override public void notImplemented() { super.notImplemented(); out("notImplemented", label); }
    }
}
