// Stands for kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner (a lock waiter).
package c6;

public final class c_2 {
}
