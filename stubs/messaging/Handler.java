// Stands for firebase-encoders' ObjectEncoder: writes a value's fields into an encoder context.
package messaging;

public interface Handler {
    void handle(Object value, Object context);
}
