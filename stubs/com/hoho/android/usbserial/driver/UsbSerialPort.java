// Stand-in for usb-serial-for-android's UsbSerialPort (the members the app and the I/O manager use).
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    enum FlowControl { NONE, RTS_CTS, DTR_DSR, XON_XOFF }

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    boolean isOpen();

    /** Reads into dest, waiting up to timeout ms; 0 when nothing came. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    boolean getDTR() throws IOException;

    void setDTR(boolean value) throws IOException;

    boolean getRTS() throws IOException;

    void setRTS(boolean value) throws IOException;

    /** Throws UnsupportedOperationException for a mode the chip lacks. */
    void setFlowControl(FlowControl flowControl) throws IOException;
}
