/*
 * Handles USB broadcasts for a UsbSerialController in one of two modes, chosen by the kind passed
 * in. In attach/detach mode it closes the controller's port when that port's device leaves, and
 * reports each event to the controller's event stream. In permission mode it answers every request
 * queued for the device in pendingRequests. It opens the matching driver when permission is
 * granted and a driver is found, and otherwise fails each request with an error code.
 */
package app.hardware;

import app.channel.EventStream;
import app.collections.ListOps;
import app.collections.Maps;
import app.compat.UsbIntents;
import app.tuples.KeyValue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 0 handles USB attach/detach broadcasts; other kinds handle USB permission results.
 */
public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final int kind;
    public final UsbSerialController manager;

    public UsbPermissionReceiver(UsbSerialController manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (this.kind) {
            case 0: {
                UsbSerialController ctrl = this.manager;
                UsbDevice device;
                // From API 33 the device extra is read through the helper; older versions use the
                // untyped getParcelableExtra.
                if (Build.VERSION.SDK_INT >= 33) {
                    device = (UsbDevice) UsbIntents.deviceExtra(intent);
                } else {
                    device = (UsbDevice) intent.getParcelableExtra("device");
                }
                if (device != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        String event;
                        // The switch on the action's hash code picks a candidate, and the equals
                        // check rules out a colliding string; any other action is ignored.
                        switch (action.hashCode()) {
                            case -2114103349:
                                if (!action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) return;
                                event = "attached";
                                break;
                            case -1608292967:
                                if (!action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) return;
                                event = "detached";
                                break;
                            default:
                                return;
                        }
                        // Only the device the controller currently has open causes its port to
                        // close; detaching any other device just produces the event.
                        if (event.equals("detached")) {
                            int id = device.getDeviceId();
                            Integer current = ctrl.deviceId;
                            if (current != null && id == current) {
                                ctrl.closePort();
                            }
                        }
                        // Events are sent only while a stream is set, as a map with "event"
                        // (attached or detached) and "device" built by deviceToMap.
                        EventStream cb = ctrl.disconnectCallback;
                        if (cb != null) {
                            KeyValue[] f = new KeyValue[2];
                            f[0] = new KeyValue("event", event);
                            Map m = UsbSerialController.deviceToMap(device);
                            f[1] = new KeyValue("device", m);
                            cb.send(Maps.fromPairs(f));
                        }
                    }
                }
                break;
            }
            default: {
                UsbSerialController ctrl = this.manager;
                UsbDevice device;
                if (Build.VERSION.SDK_INT >= 33) {
                    device = (UsbDevice) UsbIntents.deviceExtra(intent);
                } else {
                    device = (UsbDevice) intent.getParcelableExtra("device");
                }
                if (device != null) {
                    boolean approved = intent.getBooleanExtra("permission", false);
                    HashMap hashMap = ctrl.pendingRequests;
                    Integer key = device.getDeviceId();
                    // Requests are keyed by device id and removed in one step, so a repeated
                    // broadcast for the same device finds nothing and does nothing.
                    List list = (List) hashMap.remove(key);
                    if (list != null) {
                        // Once no device has requests waiting, the receiver unregisters itself and
                        // clears the controller's reference. An IllegalArgumentException from a
                        // receiver that was never registered is ignored.
                        if (ctrl.pendingRequests.isEmpty()) {
                            UsbPermissionReceiver perm = ctrl.permissionReceiver;
                            if (perm != null) {
                                try {
                                    ctrl.context.unregisterReceiver(perm);
                                } catch (IllegalArgumentException e) {
                                    // Receiver was not registered.
                                }
                            }
                            ctrl.permissionReceiver = null;
                        }
                        // The driver is matched by device id against the drivers found now, not
                        // taken from the intent.
                        Iterator it = ctrl.findDrivers().iterator();
                        UsbSerialDriver selected = null;
                        while (it.hasNext()) {
                            Object candidate = it.next();
                            UsbSerialDriver driver = (UsbSerialDriver) candidate;
                            if (driver.getDevice().getDeviceId() == device.getDeviceId()) {
                                selected = (UsbSerialDriver) candidate;
                                break;
                            }
                        }
                        UsbSerialDriver driver = selected;
                        if (approved && driver != null) {
                            // The first request opens the port; the others succeed once it is
                            // open, else each tries the open itself and gets its own outcome.
                            ctrl.openDriver(driver, (MethodChannel.Result) ListOps.first(list));
                            Iterator rest = ListOps.tail(list).iterator();
                            while (rest.hasNext()) {
                                app.channel.PendingResult sink = (app.channel.PendingResult) rest.next();
                                if (ctrl.getPort() != null) sink.success(Boolean.TRUE);
                                else ctrl.openDriver(driver, (MethodChannel.Result) sink);
                            }
                            return;
                        }
                        // Denial wins over a missing driver. A granted request with no matching
                        // driver fails with DEVICE_NOT_FOUND, a denied one always fails with
                        // PERMISSION_DENIED, and every queued result gets the same error.
                        String errorCode = approved ? "DEVICE_NOT_FOUND" : "PERMISSION_DENIED";
                        String errorMessage = approved ? "usb device not found" : "usb permission denied";
                        Iterator pending = list.iterator();
                        while (pending.hasNext()) {
                            app.channel.PendingResult sink2 = (app.channel.PendingResult) pending.next();
                            sink2.error(errorCode, errorMessage, null);
                        }
                    }
                }
                break;
            }
        }
    }
}
