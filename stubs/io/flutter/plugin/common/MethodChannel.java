// Stand-in for the Flutter embedding's MethodChannel over the stand-in DartMessenger.
package io.flutter.plugin.common;

import app.messenger.Messenger;
import b5.DartMessenger;

public class MethodChannel {
    final DartMessenger messenger;
    public final String name;

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = (DartMessenger) messenger;
        this.name = name;
    }

    public void setMethodCallHandler(k5.n_2 handler) {
        if (handler == null) messenger.methodHandlers.remove(name);
        else messenger.methodHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments, k5.o_2 callback) {
        messenger.invokeOnDart(name, method, arguments, callback);
    }
}
