// Stand-in for the Flutter embedding's MethodChannel over the stand-in DartMessenger.
package io.flutter.plugin.common;

import app.messenger.Messenger;
import app.tasks.ReplyCallback;
import io.flutter.embedding.engine.dart.DartMessenger;

public class MethodChannel {
    final DartMessenger messenger;
    public final String name;

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = (DartMessenger) messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) messenger.methodHandlers.remove(name);
        else messenger.methodHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeOnDart(name, method, arguments, callback);
    }

    /** The result handed to a handler is the app's ReplyCallback, a Result. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, ReplyCallback result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
