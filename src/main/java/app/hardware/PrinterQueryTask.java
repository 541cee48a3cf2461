package app.hardware;

import app.functions.Action;
import app.tasks.ReplyCallback;

/** Answers a printer query once the bind wait is over: kind 0 isAvailable, kind 1 paperWidth. */
public final class PrinterQueryTask implements Action {
    public final ReplyCallback result;
    public final SunmiPrinterChannel channel;
    public final int kind;

    public PrinterQueryTask(ReplyCallback result, SunmiPrinterChannel channel, int kind) {
        this.result = result;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) result.reply(channel.printer != null);
        else result.reply(channel.getPaperWidth());
    }
}
