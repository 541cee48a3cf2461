package app.printer;

import android.os.IBinder;
import android.os.IInterface;

/** Client view of the Sunmi printer service (woyou.aidlservice.jiuiv5.IWoyouService). */
public interface PrinterService extends IInterface {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /** The local service when it lives in this process, else a proxy over the binder; null for no binder. */
    static PrinterService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof PrinterService) return (PrinterService) local;
        return new PrinterServiceProxy(binder);
    }
}
