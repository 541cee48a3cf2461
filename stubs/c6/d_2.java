// Stands for kotlinx.coroutines.sync.MutexImpl (f = unlock(owner)).
package c6;

import java.util.concurrent.Semaphore;

public final class d_2 {
    private final Semaphore permit = new Semaphore(0);

    public void f(Object owner) {
        permit.release();
    }
}
