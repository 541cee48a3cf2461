/*
 * Receives callbacks from a USB serial I/O manager and forwards them to a UsbSerialController by
 * posting tasks on the controller's main handler. The controller therefore handles incoming bytes
 * and run errors on that handler's thread, not on the calling thread. The error task also carries
 * the port this listener was built for.
 */
package app.hardware;

import app.camera.PostedCall;
import app.compat.PostedTask;

import android.os.Handler;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

public final class SerialDataListener implements SerialInputOutputManager.Listener {
    public final UsbSerialController manager;
    public final UsbSerialPort port;

    public SerialDataListener(UsbSerialController m, UsbSerialPort p) {
        this.manager = m;
        this.port = p;
    }

    @Override
    public final void onNewData(byte[] bytes) {
        UsbSerialController toPass = this.manager;
        Handler h = toPass.mainHandler;
        h.post(new PostedTask(7, toPass, bytes));
    }

    @Override
    public final void onRunError(Exception passer) {
        UsbSerialController p = this.manager;
        Handler m = p.mainHandler;
        Runnable r = new PostedCall(p, this.port, passer, 11);
        m.post(r);
    }
}
