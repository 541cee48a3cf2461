package app.hardware;

import android.os.Build;
import android.provider.Settings;

import com.elmevia.elmevia_mobile.MainActivity;

import java.util.List;
import java.util.Locale;

/** Reads device identity (serial, android id). */
public final class DeviceInfo implements k5.n_2 {
    /**
     * System property keys, listed with the vendor-specific key first.
     */
    public static final List serialPropertyKeys = A5.k_2.c(new String[]{
            "ro.sunmi.serial", "ro.serialno", "ro.boot.serialno"});

    public final MainActivity activity;

    public DeviceInfo(MainActivity context) {
        M5.i_2.e(context, "context");
        activity = context;
    }

    @Override
    public final void N(k5.m call, G4.h_2 result) {
        if ("getDeviceId".equals(call.a)) {
            result.c(getDeviceId());
        } else {
            result.a();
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
            // From API 26 the serial comes from Build.getSerial(); older releases read the
            // Build.SERIAL field instead.
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Build.getSerial()
                    : Build.SERIAL;
        } catch (Throwable e) {
            // Any throwable, such as a missing-permission error, becomes a value that the check
            // below maps to an empty string.
            serial = a3.w_2.a(e);
        }
        String value = (String) (serial instanceof z5.g_2 ? null : serial);
        return value == null ? "" : value;
    }

    /** Returns the android id, or "" when it cannot be read. */
    public final String getAndroidId() {
        Object androidId;
        try {
            androidId = Settings.Secure.getString(
                    activity.getContentResolver(), "android_id");
        } catch (Throwable e) {
            androidId = a3.w_2.a(e);
        }
        String value = (String) (androidId instanceof z5.g_2 ? null : androidId);
        return value == null ? "" : value;
    }

    /**
     * The value must be non-null. Empty, "unknown" and "null" are rejected in any letter case, and
     * the value is not trimmed here.
     */
    public static boolean isUsable(String value) {
        String lowerTrimmed = value.toLowerCase(Locale.ROOT);
        return value.length() > 0
                && !lowerTrimmed.equals("unknown")
                && !lowerTrimmed.equals("null");
    }

    public static String trimmed(String value) {
        // A null input gives an empty string, so the result is never null.
        String trimmed = value != null ? S5.f_2.q(value).toString() : null;
        return trimmed != null ? trimmed : "";
    }
}
