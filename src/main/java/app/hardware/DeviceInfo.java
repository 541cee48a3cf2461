/*
 * Answers the "getDeviceId" method-channel call with a best-effort identifier and replies
 * notImplemented to any other method. The search tries three system properties in list order, then
 * the Build serial, then the secure android id, and replies with the first candidate that passes
 * isUsable. Each candidate is trimmed first, and a read that throws counts as empty, so the search
 * simply moves on. If nothing qualifies, the reply is the empty string.
 */
package app.hardware;

import android.os.Build;
import android.provider.Settings;

import com.elmevia.elmevia_mobile.MainActivity;

import java.util.List;
import java.util.Locale;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Reads device identity (serial, android id). */
public final class DeviceInfo implements MethodChannel.MethodCallHandler {
    /**
     * Tried in list order; an earlier key wins when several are set.
     */
    public static final List serialPropertyKeys = CollectionsKt.listOf(new String[]{
            "ro.sunmi.serial", "ro.serialno", "ro.boot.serialno"});

    public final MainActivity activity;

    public DeviceInfo(MainActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        activity = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, ReplyCallback result) {
        if ("getDeviceId".equals(call.method)) {
            result.success(getDeviceId());
        } else {
            result.notImplemented();
        }
    }

    /** The first usable serial (system properties, then Build), else the android id, else "". */
    public final String getDeviceId() {
        for (Object key : serialPropertyKeys) {
            String serial;
            try {
                // SystemProperties is hidden from apps' SDK, so it is reached by reflection.
                serial = trimmed((String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class).invoke(null, key));
            } catch (ReflectiveOperationException e) {
                // A missing class or method, or a failed call, counts as an empty value, so the
                // loop moves to the next key.
                serial = "";
            }
            if (isUsable(serial)) return serial;
        }
        String serial = trimmed(getSerial());
        if (isUsable(serial)) return serial;
        String androidId = trimmed(getAndroidId());
        return isUsable(androidId) ? androidId : "";
    }

    /** Returns the device serial, or "" when it cannot be read. */
    public static String getSerial() {
        Object serial;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Build.getSerial()
                    : Build.SERIAL;
        } catch (Throwable e) {
            // Any Throwable, such as a SecurityException when the app may not read the serial,
            // becomes a Kotlin Result failure, which the next line maps to null and then to "".
            serial = ResultKt.createFailure(e);
        }
        String value = (String) (serial instanceof Result.Failure ? null : serial);
        return value == null ? "" : value;
    }

    /** Returns the android id, or "" when it cannot be read. */
    public final String getAndroidId() {
        Object androidId;
        try {
            androidId = Settings.Secure.getString(
                    activity.getContentResolver(), "android_id");
        } catch (Throwable e) {
            // Same pattern: a throwing resolver lookup yields "" instead of propagating.
            androidId = ResultKt.createFailure(e);
        }
        String value = (String) (androidId instanceof Result.Failure ? null : androidId);
        return value == null ? "" : value;
    }

    /**
     * Expects a non-null, already trimmed value; "Unknown" and "NULL" are rejected because the
     * comparison is lowercased, while "0123" passes.
     */
    public static boolean isUsable(String value) {
        String lowerTrimmed = value.toLowerCase(Locale.ROOT);
        return value.length() > 0
                && !lowerTrimmed.equals("unknown")
                && !lowerTrimmed.equals("null");
    }

    public static String trimmed(String value) {
        // Null becomes "", and surrounding whitespace is removed, e.g. "  R1 \n" becomes "R1".
        String trimmed = value != null ? StringsKt.trim(value).toString() : null;
        return trimmed != null ? trimmed : "";
    }
}
