/*
 * Routes Dart's listen and cancel on the two USB event channels into the shared
 * UsbSerialController. The data stream only swaps the controller's connect sink. The device stream
 * also registers an attach/detach broadcast receiver on listen and unregisters it on cancel.
 */
package app.hardware;

import androidx.core.content.ContextCompat;

import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import io.flutter.plugin.common.EventChannel;

/**
 * Stream handlers of the USB event channels: kind 0 the data read from the open port, kind 1 the
 * attach/detach events (UsbPermissionReceiver kind 0, registered while the stream is listened to).
 */
public final class UsbStreamHandler implements EventChannel.StreamHandler {
    public final UsbSerialController controller;
    public final int kind;

    public UsbStreamHandler(UsbSerialController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Any kind other than 0 is handled as the device stream.
        if (kind == 0) {
            controller.setConnectCallback(events);
            return;
        }
        controller.disconnectCallback = events;
        // Checking for an existing receiver keeps a second listen from registering a duplicate.
        if (controller.getDeviceReceiver() == null) {
            UsbPermissionReceiver receiver = new UsbPermissionReceiver(controller, 0);
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // Not exported, so other apps cannot send to it; the system's USB broadcasts still
            // arrive.
            ContextCompat.registerReceiver(controller.context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            controller.setDeviceReceiver(receiver);
        }
    }

    @Override
    public void onCancel(Object arguments) {
        if (kind == 0) {
            controller.setConnectCallback(null);
            return;
        }
        controller.disconnectCallback = null;
        UsbPermissionReceiver receiver = controller.getDeviceReceiver();
        // Null if no listen registered a receiver; cancel then only clears the sink.
        if (receiver != null) {
            controller.context.unregisterReceiver(receiver);
            controller.setDeviceReceiver(null);
        }
    }
}
