// Stands for a second shaded copy of firebase-encoders' ObjectEncoder: a Handler under another method name.
package handling;

import messaging.Handler;

public interface MessageProcessor extends Handler {
    void handleMessage(Object value, Object context);

    @Override
    default void handle(Object value, Object context) {
        handleMessage(value, context);
    }
}
