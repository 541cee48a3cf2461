package app.camera;

import app.hardware.UsbSerialController;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import io.flutter.plugin.common.EventChannel;

/**
 * Kind 11: after the serial reader of a port failed, closes that port if it is still the open one
 * and tells the USB data stream, on the main thread.
 */
public final class PostedCall implements Runnable {
    public final UsbSerialController controller;
    public final UsbSerialPort port;
    public final Exception error;

    public PostedCall(UsbSerialController controller, UsbSerialPort port, Exception error, int kind) {
        this.controller = controller;
        this.port = port;
        this.error = error;
    }

    @Override
    public void run() {
        if (controller.getPort() != port) return;
        controller.closePort();
        EventChannel.EventSink sink = controller.getConnectCallback();
        String msg = error.getMessage();
        if (sink != null) sink.error("IO_ERROR", msg != null ? msg : error.getClass().getSimpleName(), null);
    }
}
