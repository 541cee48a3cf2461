// Stand-in for usb-serial-for-android's FtdiSerialDriver (FTDI chips), wired to the loopback device stand-in.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import com.hoho.android.usbserial.driver.UsbSerialPort.FlowControl;

public class FtdiSerialDriver extends LoopbackSerialDriver {
    public FtdiSerialDriver(UsbDevice device) {
        super(device, FlowControl.RTS_CTS, FlowControl.DTR_DSR, FlowControl.XON_XOFF);
    }
}
