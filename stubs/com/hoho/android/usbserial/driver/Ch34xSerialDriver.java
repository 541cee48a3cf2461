// Stand-in for usb-serial-for-android's Ch34xSerialDriver (WCH CH34x chips), wired to the loopback device stand-in.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class Ch34xSerialDriver extends LoopbackSerialDriver {
    public Ch34xSerialDriver(UsbDevice device) {
        super(device);
    }
}
