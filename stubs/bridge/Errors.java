// Stands for the failing cast of firebase-encoders' generated encoders, whose message type is never built.
package bridge;

public final class Errors {
    private Errors() {
    }

    public static RuntimeException unsupported(Object value) {
        return new ClassCastException("Unsupported value: " + value);
    }
}
