/*
 * Tracks the bound printer service. Connecting stores a proxy over the service's binder in the
 * channel, disconnecting clears it, and both end the channel's pending bind.
 */
package app.hardware;

import app.printer.PrinterServiceProxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Keeps the channel's printer in step with the bound printer service (kind 0 is the only kind). */
public final class PrinterServiceConnection implements ServiceConnection {
    public final SunmiPrinterChannel channel;

    public PrinterServiceConnection(int kind, SunmiPrinterChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A null binder leaves no printer, so an isAvailable query then answers false.
        channel.printer = service == null ? null : new PrinterServiceProxy(service);
        channel.bindingInProgress = false;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        channel.printer = null;
        channel.bindingInProgress = false;
    }
}
