package app.tasks;

import app.functions.Action;
import app.hardware.SunmiPrinterChannel;
import app.refs.IntHolder;

/**
 * Runs the callback on the main thread once the printer is bound, or after 30 checks 100 ms apart
 * (about 3 s) when it never binds.
 */
public final class BindWaitTask implements Runnable {
    public final SunmiPrinterChannel channel;
    public final IntHolder attempts;
    public final Action callback;

    public BindWaitTask(SunmiPrinterChannel channel, IntHolder attempts, Action callback) {
        this.channel = channel;
        this.attempts = attempts;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (channel.printer != null || attempts.value >= 30) {
            callback.run();
            return;
        }
        attempts.value++;
        channel.mainHandler.postDelayed(this, 100L);
    }
}
