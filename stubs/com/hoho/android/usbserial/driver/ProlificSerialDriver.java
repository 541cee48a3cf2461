// Stand-in for usb-serial-for-android's ProlificSerialDriver (Prolific PL2303 chips), wired to the loopback device stand-in.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import com.hoho.android.usbserial.driver.UsbSerialPort.FlowControl;

public class ProlificSerialDriver extends LoopbackSerialDriver {
    public ProlificSerialDriver(UsbDevice device) {
        super(device, FlowControl.RTS_CTS, FlowControl.XON_XOFF);
    }
}
