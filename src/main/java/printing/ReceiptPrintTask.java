package printing;

import app.functions.Action;
import app.hardware.SunmiPrinterChannel;
import app.tasks.BackgroundTask;
import app.tasks.ReplyCallback;

import java.util.Map;

/** Hands a receipt to the printer's worker thread once the bind wait is over (kind 1 is the only kind). */
public final class ReceiptPrintTask implements Action {
    public final SunmiPrinterChannel channel;
    public final Map args;
    public final ReplyCallback result;
    public final int kind;

    public ReceiptPrintTask(SunmiPrinterChannel channel, Map args, ReplyCallback result, int kind) {
        this.channel = channel;
        this.args = args;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (channel.printer == null) {
            result.error("PRINTER_UNAVAILABLE", "Yazıcı servisine bağlanılamadı", null);
            return;
        }
        channel.executor.execute(new BackgroundTask(channel, channel.printer, args, result, kind));
    }
}
