// Stand-in for the Flutter engine's DartMessenger: routes binary messages, method calls and event
// streams by channel name between the app's handlers and a Dart side played by the console or a test.
package io.flutter.embedding.engine.dart;

import app.messenger.Messenger;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DartMessenger implements Messenger {
    final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    public final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    public final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    /** Dart's own handlers: binary ones answer send(), method ones answer invokeMethod(). */
    public final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    public final Map<String, MethodChannel.MethodCallHandler> dartMethodHandlers = new HashMap<>();
    /** Every method the app invoked on Dart, as "channel method". */
    public final List<String> invocations = new ArrayList<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler dart = dartHandlers.get(channel);
        if (dart != null) dart.onMessage(message, reply);
        else if (reply != null) reply.reply(null);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** Dart sends a binary message on channel; with no handler the reply is null. */
    public void sendFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler != null) handler.onMessage(message, reply);
        else reply.reply(null);
    }

    public boolean hasMessageHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Dart calls a method on channel; with no handler it is not implemented. */
    public void callFromDart(String channel, String method, Object arguments, ReplyCallback result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) result.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), result);
    }

    /** The app invokes a method on Dart; it is answered only when Dart has a handler. */
    public void invokeOnDart(String channel, String method, Object arguments, MethodChannel.Result callback) {
        invocations.add(channel + " " + method);
        MethodChannel.MethodCallHandler dart = dartMethodHandlers.get(channel);
        if (dart == null) return;
        dart.onMethodCall(new MethodCall(method, arguments), new ReplyCallback() {
            public void success(Object r) { if (callback != null) callback.success(r); }
            public void error(String code, String msg, Object details) { if (callback != null) callback.error(code, msg, details); }
            public void notImplemented() { if (callback != null) callback.notImplemented(); }
        });
    }

    /** Dart starts listening on an event channel. */
    public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) throw new IllegalArgumentException("no stream handler on " + channel);
        handler.onListen(arguments, sink);
    }

    /** Dart stops listening on an event channel. */
    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) handler.onCancel(arguments);
    }
}
