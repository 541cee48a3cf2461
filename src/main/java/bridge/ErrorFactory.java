package bridge;

/** The second encoder copy's name for {@link Errors#unsupported}. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException create(Object value) {
        return Errors.unsupported(value);
    }
}
