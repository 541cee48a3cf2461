// Stand-in for usb-serial-for-android's common driver and port base, wired to the device stand-in (see
// LoopbackDevice): its one port loops the serial line back, so every byte written comes back as read
// data. Flow-control modes the chip lacks throw UnsupportedOperationException, as the library does.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public abstract class LoopbackSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    protected LoopbackSerialDriver(UsbDevice device, UsbSerialPort.FlowControl... flowControls) {
        this.device = device;
        Set<UsbSerialPort.FlowControl> supported = EnumSet.of(UsbSerialPort.FlowControl.NONE, flowControls);
        this.ports = Collections.singletonList(new Port(supported));
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    /** The port; its settings are public so a test can see what the app set. */
    public static final class Port implements UsbSerialPort {
        private final Set<FlowControl> supported;
        private final LinkedBlockingDeque<byte[]> line = new LinkedBlockingDeque<>();
        private volatile boolean open;
        public int baudRate;
        public int dataBits;
        public int stopBits;
        public int parity;
        public boolean dtr;
        public boolean rts;
        public FlowControl flowControl = FlowControl.NONE;

        Port(Set<FlowControl> supported) {
            this.supported = supported;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) throw new IllegalArgumentException("Connection is null");
            if (open) throw new IOException("Already open");
            open = true;
        }

        @Override
        public void close() throws IOException {
            if (!open) throw new IOException("Already closed");
            open = false;
            line.clear();
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            checkOpen();
            byte[] data;
            try {
                // A timeout of 0 returns at once here when nothing is queued, whereas the
                // library's read treats 0 as waiting with no limit.
                data = line.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (data == null) return 0;
            int n = Math.min(data.length, dest.length);
            System.arraycopy(data, 0, dest, 0, n);
            if (n < data.length) line.offerFirst(Arrays.copyOfRange(data, n, data.length));
            return n;
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            checkOpen();
            // The timeout is ignored and this write never blocks or fails for time, unlike the
            // library, which waits for the transfer and throws when it does not finish in time.
            line.offer(src.clone());
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            checkOpen();
            // Only the baud rate is checked; the library's drivers also reject data bits, stop
            // bits or parity the chip cannot use.
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            this.baudRate = baudRate;
            this.dataBits = dataBits;
            this.stopBits = stopBits;
            this.parity = parity;
        }

        @Override
        public boolean getDTR() {
            return dtr;
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            checkOpen();
            dtr = value;
        }

        @Override
        public boolean getRTS() {
            return rts;
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            checkOpen();
            rts = value;
        }

        @Override
        public void setFlowControl(FlowControl flowControl) throws IOException {
            checkOpen();
            if (!supported.contains(flowControl)) throw new UnsupportedOperationException("flow control " + flowControl + " not supported");
            this.flowControl = flowControl;
        }

        private void checkOpen() throws IOException {
            if (!open) throw new IOException("Port not open");
        }
    }
}
