package hardware;

/**
 * Hook MainActivity looks up when it finishes for good (FactoryProvider case 0); it holds nothing
 * and does nothing of its own.
 */
public final class LifecycleHandler {
}
