package J0;

import app.hardware.NetworkMonitor;
import io.flutter.plugin.common.EventChannel;

/**
 * Runnable posted to a main-thread handler; the kind selects what it runs. Kind 6 sends a network
 * event map to the NetworkMonitor's listener; kind 18 sends the connectivity types to the
 * tracker's sink.
 */
public final class A_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public A_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        EventChannel.EventSink sink;
        switch (kind) {
            case 6:
                sink = ((NetworkMonitor) owner).getListener();
                break;
            default:
                sink = ((R4.a_2) owner).X;
                break;
        }
        // A stream cancelled after the post has no sink left.
        if (sink != null) {
            sink.success(arg);
        }
    }
}
