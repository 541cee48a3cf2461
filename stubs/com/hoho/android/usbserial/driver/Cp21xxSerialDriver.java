// Stand-in for usb-serial-for-android's Cp21xxSerialDriver (Silicon Labs CP21xx chips), wired to the loopback device stand-in.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import com.hoho.android.usbserial.driver.UsbSerialPort.FlowControl;

public class Cp21xxSerialDriver extends LoopbackSerialDriver {
    public Cp21xxSerialDriver(UsbDevice device) {
        super(device, FlowControl.RTS_CTS, FlowControl.DTR_DSR, FlowControl.XON_XOFF);
    }
}
