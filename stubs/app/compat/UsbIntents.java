// Stand-in for AndroidX IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice.class).
package app.compat;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class UsbIntents {
    private UsbIntents() {
    }

    /** The UsbDevice extra of a USB broadcast, or null. */
    public static Object deviceExtra(Intent intent) {
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }
}
