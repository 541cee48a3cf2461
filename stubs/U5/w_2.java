// Stands for kotlinx.coroutines.BuildersKt (h = launch with default start): runs the block on the dispatcher.
// A block that throws fails its dispatcher thread, as an uncaught coroutine exception would.
package U5;

import java.util.concurrent.Executor;

import L5.p_2;

public final class w_2 {
    private w_2() {
    }

    public static void h(t_2 scope, Executor dispatcher, p_2 block, int mask) {
        dispatcher.execute(() -> block.i(scope, null));
    }
}
