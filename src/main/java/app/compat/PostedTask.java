package app.compat;

import app.hardware.UsbSerialController;
import io.flutter.plugin.common.EventChannel;

/** Kind 7: hands bytes read from the serial port to the USB data stream, on the main thread. */
public final class PostedTask implements Runnable {
    public final UsbSerialController controller;
    public final byte[] bytes;

    public PostedTask(int kind, UsbSerialController controller, byte[] bytes) {
        this.controller = controller;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        EventChannel.EventSink sink = controller.getConnectCallback();
        if (sink != null) sink.success(bytes);
    }
}
