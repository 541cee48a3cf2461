/*
 * Hosts the Flutter UI and connects it to device features: it registers method and event channels
 * for payment intents, barcode input, printing, USB serial, network monitoring and device info,
 * and turns hardware key events into barcode strings. While a payment request is waiting,
 * pendingResult, pendingResultAction, pendingPackage, pendingActivity and pendingTimeoutRunnable
 * hold its state. Result intents arrive through onCreate or onNewIntent and must carry the stored
 * result token. A matching intent answers the pending reply once and clears that state. Other
 * recognised result actions go to the result event sink, or are held in bufferedResultEvent when
 * no sink is attached.
 */
package com.elmevia.elmevia_mobile;

import timing.TimeoutRunnable;

import collections.MapFactory;
import collections.SetFactory;
import collections.CollectionFormatter;

import app.tasks.ReplyCallback;

import app.hardware.ForwardingFrameData;
import app.hardware.FactoryProvider;
import app.hardware.ProviderFactory;
import hardware.LifecycleHandler;
import app.hardware.MediaWindowUtils;
import app.hardware.FlutterEngineHolder;
import app.hardware.CallbackTask;
import app.hardware.ChannelDispatcher;
import app.hardware.DeviceInfo;
import app.hardware.NetworkMonitor;
import app.hardware.UsbSerialController;
import app.hardware.UsbStreamHandler;
import app.messenger.Messenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import checks.Preconditions;

import text.StringUtils;
import text.StringReplacer;

import state.AppState;

import ui.BaseActivity;

import util.LazyValue;
import kotlin.Pair;

import events.EventSink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import io.flutter.embedding.engine.FlutterEngine;

public final class MainActivity extends BaseActivity {
    /**
     * Assigned 0 in the static block; NO_FLAGS reuses the same value.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public static final int NO_FLAGS = DEFAULT_CODE;

    public final String logTag = "ElmeviaPavoIntent";
    public final String barcodeChannelName = "elmevia/barcode_scanner";
    public final String paymentDeviceIntentChannelName = "elmevia/payment_device_intent";
    public final String paymentDeviceResultChannelName = "elmevia/payment_device_result_events";
    /**
     * 180000 ms is three minutes.
     */
    public final long resultTimeoutMillis = 180000L;
    public final String completeSaleAction = "pavopay.intent.action.complete.sale";
    /**
     * Result actions accepted even when no request is pending; an action in this set that does not
     * match the pending one becomes an event instead of a reply.
     */
    public final Set pavoResultActions = SetFactory.setOf(new String[]{"pavopay.intent.action.complete.sale.result", "pavopay.intent.action.cancel.sale.result", "pavopay.intent.action.get.sale.result", "pavopay.intent.action.check.pending.sale.result", "pavopay.intent.action.complete.uncompleted.sale.result", "pavopay.intent.action.list.pending.sale.with.detail.result", "pavopay.intent.action.abandon.suspended.sale.result", "pavopay.intent.action.finalize.sale.result", "pavopay.intent.action.add.payment.and.finalize.sale.result", "pavopay.intent.action.current.sale.result", "pavopay.intent.action.partial.return.result", "pavopay.intent.action.start.multi.payment.sale.result"});
    public EventSink barcodeSink;
    public EventSink paymentResultSink;
    /**
     * Holds only the latest result event produced while paymentResultSink was null; each new one
     * overwrites the previous.
     */
    public Object bufferedResultEvent;
    /**
     * Its client is the StringBuilder that collects scanned characters, and its timestamp is the
     * time of the last key, both read and written by onKeyDown.
     */
    public final ForwardingFrameData barcodeInputHandler;
    public final LazyValue lazyLifecycleHandler;
    public final LazyValue lazyPaymentDeviceChannel;
    /**
     * Bound to the main looper so a timeout runnable posted here can be removed from the same
     * handler when the result arrives.
     */
    public final Handler mainHandler;
    public final LazyValue lazyBarcodeChannel;
    public final LazyValue lazyPaymentResultChannel;
    public final LazyValue lazyEventChannel;
    public final LazyValue lazyNetworkChannel;
    public final LazyValue lazyStatusChannel;
    public final LazyValue lazyConfigChannel;
    public final LazyValue lazyResultChannel;
    /**
     * Set while a request waits for the payment app; it is cleared together with the four fields
     * below once a reply is sent.
     */
    public ReplyCallback pendingResult;
    public String pendingResultAction;
    public String pendingPackage;
    public String pendingActivity;
    public TimeoutRunnable pendingTimeoutRunnable;

    public MainActivity() {
        // Each ProviderFactory index selects which helper the matching LazyValue builds;
        // configureFlutterEngine decides which channel each helper serves, so the field names do
        // not fix that pairing.
        barcodeInputHandler = new ForwardingFrameData(new ProviderFactory(this, 3));
        final FactoryProvider factoryProvider = new FactoryProvider(this);
        lazyLifecycleHandler = new LazyValue(factoryProvider);
        ProviderFactory lambda = new ProviderFactory(this, 4);
        lazyPaymentDeviceChannel = new LazyValue(lambda);
        mainHandler = new Handler(Looper.getMainLooper());
        lambda = new ProviderFactory(this, 5);
        lazyBarcodeChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 6);
        lazyPaymentResultChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 7);
        lazyEventChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 8);
        lazyNetworkChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 0);
        lazyStatusChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 1);
        lazyConfigChannel = new LazyValue(lambda);
        lambda = new ProviderFactory(this, 2);
        lazyResultChannel = new LazyValue(lambda);
    }

    /**
     * Null or blank text logs as "<blank>"; anything longer than 4000 chars is cut, e.g. a
     * 5000-char string becomes its first 4000 chars plus "...<truncated len=5000>".
     */
    public static String truncateForLog(final String text) {
        if (text == null || StringUtils.blank(text)) return "<blank>";
        final int maxChars = 4000;
        return (text.length()) <= maxChars ? text : (StringUtils.take(maxChars, text) + ("...<truncated len=" + text.length() + ">"));
    }

    public static String escapeForJson(final String text) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again, e.g. a"b becomes a\"b and a\b becomes a\\b.
        String str = StringReplacer.replace(text, "\\", "\\\\");
        str = StringReplacer.replace(str, "\"", "\\\"");
        str = StringReplacer.replace(str, "\n", "\\n");
        str = StringReplacer.replace(str, "\r", "\\r");
        str = StringReplacer.replace(str, "\t", "\\t");
        return str;
    }

    /**
     * Writes one info line summarising the intent; the label tells which lifecycle callback
     * delivered it.
     */
    public final void logIntent(final String label, final Intent intent) {
        if (intent == null) {
            Log.i(logTag, label.concat(" intent=null"));
            return;
        }
        String mapText;
        final String action = intent.getAction();
        final String type = intent.getType();
        final String dataString = intent.getDataString();
        final ComponentName componentName = intent.getComponent();
        final int flags = intent.getFlags();
        final Bundle extras = intent.getExtras();
        // Missing or empty extras print as {}; otherwise the key set is joined inside braces, with
        // each key formatted by a CallbackTask that holds the extras bundle.
        if (extras == null || extras.isEmpty()) {
            mapText = "{}";
        } else {
            final Set<String> keySet = extras.keySet();
            Preconditions.checkExpressionValue(keySet, "keySet(...)");
            mapText = CollectionFormatter.joinToString(keySet, null, "{", "}", new CallbackTask(0, extras, this), 25);
        }
        Log.i(logTag, label + " action=" + action + " type=" + type + " data=" + dataString + " component=" + componentName + " flags=" + flags + " extras=" + mapText);
    }

    /** A secret kept in the app's preferences; only the PendingIntent handed to the payment app carries it. */
    public final String resultToken() {
        // The token is created once and stored, so it stays the same across restarts and a result
        // intent can still be matched after the activity is recreated.
        final SharedPreferences prefs = getSharedPreferences("elmevia_payment", 0);
        String token = prefs.getString("result_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("result_token", token).apply();
        }
        return token;
    }

    /**
     * Never throws: every failure is logged and the method returns without launching anything.
     */
    public final void bringPaymentDeviceToForeground(final String actionHint) {
        String action;
        String pkg;
        String packageName = null;
        int pkg2;
        String message = "bringPaymentDeviceToForeground requested action=" + actionHint + " pendingPackage=" + pendingPackage + " pendingActivity=" + pendingActivity;
        Log.i(logTag, message);
        try {
            // A null or blank hint falls back to completeSaleAction, so the package is resolved
            // from the sale action in that case.
            if (actionHint != null && !StringUtils.blank(actionHint)) {
                pkg2 = 0;
            } else {
                pkg2 = 1;
            }
            String resolvedAction = actionHint;
            if (pkg2 != 0) {
                resolvedAction = null;
            }
            action = resolvedAction;
            if (resolvedAction == null) {
                action = completeSaleAction;
            }
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(action);
            intent.setType("application/json");
            // The package is first found by resolving which activity handles the action with a
            // JSON type; this is overridden below when a pending package is known.
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    packageName = activityInfo.packageName;
                }
            }
            // A package remembered for the pending request wins over the resolved one.
            pkg = pendingPackage;
            if (pkg != null) {
                packageName = pkg;
            }
            // With no resolved and no pending package there is nothing to launch.
            if (packageName == null || StringUtils.blank(packageName)) {
                Log.e(logTag, "Cannot foreground payment app: package unknown");
                return;
            }
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                Log.e(logTag, "Cannot foreground payment app: launch intent missing package=" + packageName);
                return;
            }
            // The launch intent is started from the application context with the added flags.
            launchIntent.addFlags(805437440);
            getApplicationContext().startActivity(launchIntent);
            Log.i(logTag, "Foregrounded payment app package=" + packageName);
        } catch (Exception e) {
            Log.e(logTag, "Foreground payment app failed", e);
        }
        return;
    }

    /**
     * Ignores null intents and intents without an action; the token check runs only after the
     * action check passes.
     */
    public final void handlePaymentDeviceResultIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        final boolean isPavoResultAction = pavoResultActions.contains(action);
        final String expectedAction = pendingResultAction;
        boolean completed = false;
        final boolean matchesPending = expectedAction != null && action.equals(expectedAction);
        Log.i(logTag, "handlePaymentDeviceResultIntent action=" + action + " expected=" + expectedAction + " matchesPending=" + matchesPending + " isPavoResultAction=" + isPavoResultAction + " hasPendingResult=" + (pendingResult != null));
        // An action is handled if it equals the pending one or is in pavoResultActions; anything
        // else is dropped.
        if (!matchesPending && !isPavoResultAction) {
            Log.i(logTag, "Ignored non-PAVO/non-pending intent action=".concat(action));
            return;
        }
        // The token extra must equal resultToken(); a missing extra fails the comparison, so
        // intents without it are dropped.
        if (!resultToken().equals(intent.getStringExtra("elmevia_result_token"))) {
            Log.i(logTag, "Ignored result intent not sent through the payment PendingIntent action=".concat(action));
            return;
        }
        // The payload is taken from the first non-null of jsonData, data, response, result,
        // PaymentResponse and the data URI, in that order, with an empty string when none is set.
        String json = intent.getStringExtra("jsonData");
        String message = "";
        if (json == null) {
            json = intent.getStringExtra("data");
        }
        if (json == null) {
            json = intent.getStringExtra("response");
        }
        if (json == null) {
            json = intent.getStringExtra("result");
        }
        if (json == null) {
            json = intent.getStringExtra("PaymentResponse");
        }
        if (json == null) {
            json = intent.getDataString();
        }
        if (json == null) {
            json = "";
        }
        // No JSON payload was sent: build one from the individual extras.
        if (StringUtils.blank(json) || json.equals("{}")) {
            // A missing HasError extra counts as an error. Quotes in Message or ErrorMessage
            // become apostrophes before escaping, and Data is inserted as raw JSON. For example,
            // HasError "TRUE", ErrorCode 12 and Message a"b with no Data give
            // {"HasError":true,"ErrorCode":"12","Message":"a'b","Data":null}.
            final Bundle extras = intent.getExtras();
            Object hasErrorValue;
            String hasErrorText;
            final boolean hasError;
            if (extras != null && (hasErrorValue = extras.get("HasError")) != null && (hasErrorText = hasErrorValue.toString()) != null) {
                hasError = hasErrorText.equalsIgnoreCase("true");
            } else {
                hasError = true;
            }
            final Bundle extras1 = intent.getExtras();
            Object errorCodeValue;
            String errorCode;
            if (extras1 != null && (errorCodeValue = extras1.get("ErrorCode")) != null) {
                errorCode = errorCodeValue.toString();
            } else {
                errorCode = null;
            }
            String messageExtra = intent.getStringExtra("Message");
            if (messageExtra != null) {
                message = StringReplacer.replace(messageExtra, "\"", "'");
            } else {
                String errorMessageExtra = intent.getStringExtra("ErrorMessage");
                if (errorMessageExtra != null) {
                    message = StringReplacer.replace(errorMessageExtra, "\"", "'");
                }
            }
            String data = intent.getStringExtra("Data");
            String nullLiteral = "null";
            if (data == null) {
                data = "null";
            }
            String errorCodeJson;
            // A null ErrorCode becomes the JSON null literal; otherwise it is escaped and quoted.
            if (errorCode == null || (errorCodeJson = "\"" + escapeForJson(errorCode) + "\"") == null) {
                errorCodeJson = "null";
            }
            // A Data extra that is blank or the text "null" is written as JSON null.
            String dataJson = !data.equals("null") && !StringUtils.blank(data) ? data : nullLiteral;
            json = "{\"HasError\":" + hasError + ",\"ErrorCode\":" + errorCodeJson + ",\"Message\":\"" + escapeForJson(message) + "\",\"Data\":" + dataJson + "}";
        }
        Log.i(logTag, "Extracted PAVO result json=" + truncateForLog(json));
        final ReplyCallback result = pendingResult;
        // Only an action that matches the pending one completes the reply. The timeout is removed
        // first, and all pending fields are cleared afterwards, so the reply is sent once.
        if (matchesPending && result != null) {
            final TimeoutRunnable timeoutRunnable = pendingTimeoutRunnable;
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
            pendingTimeoutRunnable = null;
            result.reply(json);
            pendingResult = null;
            pendingResultAction = null;
            pendingPackage = null;
            pendingActivity = null;
            Log.i(logTag, "Completed pending MethodChannel result action=".concat(action));
            completed = true;
        }
        // A result action that did not complete a pending reply becomes an event map of
        // resultAction and payload. An action that matched but found no pendingResult, and is not
        // in pavoResultActions, is dropped silently.
        if (isPavoResultAction && !completed) {
            final Map event = MapFactory.mapOf(new Pair("resultAction", action), new Pair("payload", json));
            final EventSink sink = paymentResultSink;
            if (sink != null) {
                Log.i(logTag, "Emitting PAVO result event resultAction=".concat(action));
                sink.send(event);
                return;
            }
            Log.i(logTag, "Buffering PAVO result event resultAction=".concat(action));
            bufferedResultEvent = event;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        AppState.active = true;
        int min;
        // Screens with a smallest width of 600 dp or more get one orientation request and smaller
        // screens another.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            min = 6;
        } else {
            min = 1;
        }
        setRequestedOrientation(min);
        // API 27 and later use the show-when-locked and turn-screen-on helpers; older versions set
        // window flags instead.
        if (Build.VERSION.SDK_INT >= 27) {
            MediaWindowUtils.enableShowWhenLocked(this);
            MediaWindowUtils.enableTurnScreenOn(this);
        } else {
            getWindow().addFlags(2621568);
        }
        logIntent("onCreate", getIntent());
        // The launching intent is also checked, so a result that arrives when the activity starts
        // is not lost.
        handlePaymentDeviceResultIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        // The lifecycle handler is reached only when the activity is really finishing, not when it
        // is being recreated for a configuration change.
        if (isFinishing() && !isChangingConfigurations()) {
            ((LifecycleHandler) lazyLifecycleHandler.getValue()).getClass();
        }
        super.onDestroy();
        // After a rotation the app stays active. On a real destroy it is marked inactive, and the
        // engine is started again from the application context if the master service is running
        // and master_autostart is enabled.
        if (!isChangingConfigurations()) {
            Context applicationContext = getApplicationContext();
            Preconditions.checkExpressionValue(applicationContext, "getApplicationContext(...)");
            AppState.active = false;
            if (MasterForegroundService.isRunning) {
                if (applicationContext.getSharedPreferences("elmevia_local_network", 0).getBoolean("master_autostart", false)) {
                    FlutterEngineHolder.initEngine(applicationContext);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(final int code, final KeyEvent event) {
        Preconditions.checkParameter(event, "event");
        barcodeInputHandler.getClass();
        final long l2 = System.currentTimeMillis();
        // Scanner input arrives as fast key events; a longer pause starts a new code.
        StringBuilder buffer = (StringBuilder) barcodeInputHandler.client;
        // A gap of more than 100 ms since the last key discards partial input, e.g. keys at 0, 20
        // and 40 ms stay together, but a key at 300 ms starts a fresh buffer.
        if (l2 - barcodeInputHandler.timestamp > 100L && buffer.length() > 0) {
            buffer.setLength(0);
        }
        barcodeInputHandler.timestamp = l2;
        // The two terminator codes submit the buffer; every other key adds its character only if
        // it is a letter, digit, '-' or '_'.
        if (code != 66 && code != 160) {
            char unicodeChar = (char) event.getUnicodeChar();
            if (Character.isLetterOrDigit(unicodeChar) || unicodeChar == '-' || unicodeChar == '_') {
                buffer.append(unicodeChar);
            }
        } else {
            String value = buffer.toString();
            Preconditions.checkExpressionValue(value, "toString(...)");
            value = StringUtils.trim(value).toString();
            buffer.setLength(0);
            // The buffer is always cleared on a terminator. A blank result is not sent, and
            // without an attached barcode sink the code is discarded.
            if (value.length() > 0) {
                EventSink sink = ((ProviderFactory) barcodeInputHandler.activity).activity.barcodeSink;
                if (sink != null) {
                    sink.send(value);
                }
            }
        }
        // Every key still goes to the default handling, so scanner input is observed rather than
        // consumed.
        return super.onKeyDown(code, event);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        Preconditions.checkParameter(intent, "intent");
        super.onNewIntent(intent);
        logIntent("onNewIntent", intent);
        // Results delivered to an existing activity take the same path as those in onCreate.
        handlePaymentDeviceResultIntent(intent);
    }

    @Override
    public final void configureFlutterEngine(final FlutterEngine flutterEngine) {
        // All channels share the engine's binary messenger. The barcode and payment result event
        // channels get handlers bound to this activity with indexes 0 and 1.
        final Messenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        new MethodChannel(messenger, paymentDeviceIntentChannelName).setMethodCallHandler(new ChannelDispatcher(0, this));
        new EventChannel(messenger, barcodeChannelName).setStreamHandler(new EventSinkHandler(0, this));
        new EventChannel(messenger, paymentDeviceResultChannelName).setStreamHandler(new EventSinkHandler(1, this));
        new MethodChannel(messenger, "elmevia/local_network").setMethodCallHandler(new ChannelDispatcher(1, lazyConfigChannel.getValue()));
        new MethodChannel(messenger, "elmevia/payment_wake_lock").setMethodCallHandler(new ChannelDispatcher(2, lazyEventChannel.getValue()));
        new MethodChannel(messenger, "elmevia/sunmi_printer").setMethodCallHandler(new ChannelDispatcher(3, lazyBarcodeChannel.getValue()));
        // One USB controller instance backs the method channel and both USB event channels, so
        // commands and data and device streams share its state.
        final UsbSerialController usb = (UsbSerialController) lazyResultChannel.getValue();
        new MethodChannel(messenger, "elmevia/usb_serial").setMethodCallHandler(new ChannelDispatcher(4, usb));
        new EventChannel(messenger, "elmevia/usb_serial/data").setStreamHandler(new UsbStreamHandler(usb, 0));
        new EventChannel(messenger, "elmevia/usb_serial/devices").setStreamHandler(new UsbStreamHandler(usb, 1));
        new EventChannel(messenger, "elmevia/network_monitor").setStreamHandler((NetworkMonitor) lazyNetworkChannel.getValue());
        new MethodChannel(messenger, "elmevia/device_info").setMethodCallHandler((DeviceInfo) lazyPaymentResultChannel.getValue());
    }
}
