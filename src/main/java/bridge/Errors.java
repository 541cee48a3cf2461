package bridge;

/**
 * The encoder singletons' always-failing cast: the type they encode is never built, so any value
 * handed to them is the wrong one.
 */
public final class Errors {
    private Errors() {
    }

    public static RuntimeException unsupported(Object value) {
        return new ClassCastException("Unsupported value: " + value);
    }
}
