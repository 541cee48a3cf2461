package buffers;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * The last three buffered camera images, guarded by lock. The oldest image is pushed out through
 * onRemove when a fourth arrives.
 */
public final class ImageRingBuffer {
    private static final int CAPACITY = 3;
    public final Object lock = new Object();
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    private final Consumer<Object> onRemove;

    public ImageRingBuffer(Consumer<Object> onRemove) {
        this.onRemove = onRemove;
    }

    public void enqueue(Object image) {
        Object evicted = null;
        synchronized (lock) {
            if (queue.size() >= CAPACITY) {
                evicted = queue.removeFirst();
            }
            queue.addLast(image);
        }
        if (evicted != null) {
            onRemove.accept(evicted);
        }
    }

    /** Removes and returns the newest image; NoSuchElementException when empty. */
    public Object dequeue() {
        synchronized (lock) {
            return queue.removeLast();
        }
    }
}
