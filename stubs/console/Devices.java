// The console's devices: the Sunmi printer service stand-in, bound as the built-in printer and
// writing its output under target/printer, and one USB serial adapter stand-in (an FTDI FT232R whose
// line is looped back), attached without permission so that opening it asks the system first; and
// the device's android id.
package console;

import android.app.Application;
import android.provider.Settings;
import com.hoho.android.usbserial.driver.LoopbackDevice;
import java.io.File;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

final class Devices {
    private Devices() {
    }

    static void install(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d0c0ffee0a11d");
        WoyouPrinter printer = WoyouPrinter.install(app, new File("target/printer").getAbsoluteFile());
        AppConsole.out("printer", printer.outDir.getPath());
        AppConsole.out("usb", LoopbackDevice.attach(app, 0x0403, 0x6001, false).getDeviceName());
    }
}
