// Stand-in for the Sunmi built-in printer service (package woyou.aidlservice.jiuiv5, interface
// IWoyouService) and its printer: a Binder answering the transactions the app sends. Each printed
// bitmap is written as a PNG file (strip-001.png, ...) into the output folder; alignment, feeds, QR
// codes, font size and the print buffer are written as lines of print.log there.
package woyou.aidlservice.jiuiv5;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;

import host.HostHooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WoyouPrinter extends Binder {
    static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /** Paper type reported by getPrinterPaper: 1 for 58 mm, 2 for 80 mm. */
    public volatile int paperType = 1;
    public final File outDir;
    /** The log lines, also in print.log. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The printed bitmaps in order. */
    public final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<>());

    public WoyouPrinter(File outDir) {
        this.outDir = outDir;
        outDir.mkdirs();
    }

    /** Makes the app's bindService for the printer service reach a new printer writing into outDir. */
    public static WoyouPrinter install(Application app, File outDir) {
        WoyouPrinter printer = new WoyouPrinter(outDir);
        Intent intent = new Intent(DESCRIPTOR).setPackage("woyou.aidlservice.jiuiv5");
        ComponentName name = new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService");
        HostHooks.shadowCall(app, "setComponentNameAndServiceForBindServiceForIntent", intent, name, printer);
        return printer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 10:
                write("lineWrap " + data.readInt());
                break;
            case 12:
                write("setAlignment " + data.readInt());
                break;
            case 14:
                write("setFontSize " + data.readFloat());
                break;
            case 18: {
                Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                if (bitmap == null) {
                    write("printBitmap null");
                    break;
                }
                bitmaps.add(bitmap);
                String file = String.format("strip-%03d.png", bitmaps.size());
                try (OutputStream out = new FileOutputStream(new File(outDir, file))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                write("printBitmap " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
                break;
            }
            case 20: {
                String text = data.readString();
                int moduleSize = data.readInt();
                write("printQRCode size=" + moduleSize + " level=" + data.readInt() + " " + text);
                break;
            }
            case 24:
                write("enterPrinterBuffer clean=" + (data.readInt() != 0));
                break;
            case 25:
                write("exitPrinterBuffer commit=" + (data.readInt() != 0));
                break;
            case 50:
                reply.writeNoException();
                reply.writeInt(paperType);
                return true;
            default:
                write("unknown transaction " + code);
                return false;
        }
        reply.writeNoException();
        return true;
    }

    private void write(String line) {
        log.add(line);
        try (FileWriter out = new FileWriter(new File(outDir, "print.log"), true)) {
            out.write(line + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
