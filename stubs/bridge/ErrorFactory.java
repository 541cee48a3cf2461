// Stands for the second encoder copy's name for bridge.Errors.unsupported.
package bridge;

public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException create(Object value) {
        return Errors.unsupported(value);
    }
}
