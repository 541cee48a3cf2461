package callbacks;

import imaging.ImageHandle;

import java.util.function.Consumer;

/**
 * Kind 23, the only one: an image dropped from the ring buffer is closed.
 */
public final class IndexedAction implements Consumer<Object> {
    public IndexedAction(int kind) {
    }

    @Override
    public void accept(Object image) {
        ((ImageHandle) image).close();
    }
}
