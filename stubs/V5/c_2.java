// Stands for kotlinx.coroutines.android.HandlerContext: a dispatcher posting to a Handler (Y = handler).
package V5;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    public final Handler Y;

    public c_2(Handler handler) {
        Y = handler;
    }

    @Override
    public void execute(Runnable block) {
        Y.post(block);
    }
}
