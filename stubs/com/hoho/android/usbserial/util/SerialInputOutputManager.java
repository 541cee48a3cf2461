// Stand-in for usb-serial-for-android's SerialInputOutputManager: a reader thread that hands what the
// port reads to its listener, and the first read error to onRunError.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        if (running) throw new IllegalStateException("already started");
        running = true;
        Thread thread = new Thread(this, "SerialInputOutputManager");
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the reader; it exits after its current read without reporting an error. */
    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int n = port.read(buffer, 200);
                if (n > 0 && running) listener.onNewData(Arrays.copyOf(buffer, n));
            }
        } catch (Exception e) {
            if (running) {
                running = false;
                listener.onRunError(e);
            }
        }
    }
}
