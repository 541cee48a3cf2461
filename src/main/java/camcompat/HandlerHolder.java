package camcompat;

import android.os.Handler;

/**
 * The Handler camera2 delivers a capture session's callbacks on (null: camera2's default).
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
