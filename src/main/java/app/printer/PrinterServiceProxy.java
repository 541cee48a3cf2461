package app.printer;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends the printer service's AIDL transactions over {@link #remote}. Codes follow the service's
 * interface order: lineWrap 10, setAlignment 12, setFontSize 14, printBitmap 18, printQRCode 20,
 * enterPrinterBuffer 24, exitPrinterBuffer 25, getPrinterPaper 50.
 */
public final class PrinterServiceProxy implements PrinterService {
    public final IBinder remote;

    public PrinterServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** 1 for 58 mm paper, 2 for 80 mm. */
    public int paperType() throws RemoteException {
        return transact(50, false);
    }

    /** Starts buffering, dropping whatever an earlier job left in the buffer. */
    public void beginPrint() throws RemoteException {
        transact(24, false, 1);
    }

    /** Leaves buffering and prints what was buffered. */
    public void endPrint() throws RemoteException {
        transact(25, false, 1);
    }

    public void feedLines(int lines) throws RemoteException {
        transact(10, true, lines);
    }

    /** 0 left, 1 centre, 2 right. */
    public void setAlignment(int alignment) throws RemoteException {
        transact(12, true, alignment);
    }

    public void printBitmap(Bitmap bitmap) throws RemoteException {
        transact(18, true, bitmap);
    }

    public void printQrCode(int moduleSize, String data, int level) throws RemoteException {
        transact(20, true, data, moduleSize, level);
    }

    // Writes the arguments in order (and the null callback the service's methods take last),
    // then returns the int result when the reply carries one.
    private int transact(int code, boolean callback, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (Object arg : args) {
                if (arg instanceof Bitmap) {
                    data.writeInt(1);
                    ((Bitmap) arg).writeToParcel(data, 0);
                } else if (arg instanceof String) {
                    data.writeString((String) arg);
                } else {
                    data.writeInt((Integer) arg);
                }
            }
            if (callback) data.writeStrongBinder(null);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.dataAvail() >= 4 ? reply.readInt() : 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
