// Stand-in for a USB serial adapter plugged into the device with its line looped back, and for the
// system's side of USB: attach() makes the UsbManager list it (with or without permission) and
// broadcasts the attach, detach() the reverse, and the permission dialog the app opens is answered
// at once with grantOnRequest. The drivers for the four chip vendors take it; their port gives back
// what is written as read data.
package com.hoho.android.usbserial.driver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import host.HostHooks;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public final class LoopbackDevice {
    /** How the permission dialog is answered: true grants, false denies. */
    public static volatile boolean grantOnRequest = true;

    private LoopbackDevice() {
    }

    /** Plugs in an adapter, e.g. vendor 0x0403 (FTDI) product 0x6001, and returns it. */
    public static UsbDevice attach(Context context, int vendorId, int productId, boolean permitted) {
        Context app = context.getApplicationContext();
        UsbManager manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        answerPermissionRequests(app, manager);
        String serial = "LOOP-" + Integer.toHexString(productId);
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0,
                "Elmevia stand-in", "Loopback serial adapter", "1.0", new UsbConfiguration[0], serial,
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
        HostHooks.shadowCall(manager, "addOrUpdateUsbDevice", device, permitted);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        return device;
    }

    public static void detach(Context context, UsbDevice device) {
        Context app = context.getApplicationContext();
        HostHooks.shadowCall(app.getSystemService(Context.USB_SERVICE), "removeUsbDevice", device);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    // The system's USB service behind the manager: requestPermission is answered on the main thread
    // (grant recorded, then the app's PendingIntent sent with the device and the answer); every other
    // call goes on to the service the host gave.
    private static void answerPermissionRequests(Context app, UsbManager manager) {
        try {
            Field field = UsbManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            Object host = field.get(manager);
            if (host != null && Proxy.isProxyClass(host.getClass())
                    && Proxy.getInvocationHandler(host) instanceof PermissionDialog) return;
            field.set(manager, Proxy.newProxyInstance(IUsbManager.class.getClassLoader(),
                    new Class<?>[] {IUsbManager.class}, new PermissionDialog(app, manager, host)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class PermissionDialog implements java.lang.reflect.InvocationHandler {
        final Context app;
        final UsbManager manager;
        final Object host;

        PermissionDialog(Context app, UsbManager manager, Object host) {
            this.app = app;
            this.manager = manager;
            this.host = host;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("requestDevicePermission")) {
                UsbDevice device = (UsbDevice) args[0];
                PendingIntent intent = (PendingIntent) args[2];
                boolean granted = grantOnRequest;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (granted) manager.grantPermission(device);
                    try {
                        intent.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
                    } catch (PendingIntent.CanceledException e) {
                        // The app dropped its request.
                    }
                });
                return null;
            }
            return host != null ? method.invoke(host, args) : null;
        }
    }
}
