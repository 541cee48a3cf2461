// Stand-in for the Flutter embedding's EventChannel over the stand-in DartMessenger.
package io.flutter.plugin.common;

import app.messenger.Messenger;
import io.flutter.embedding.engine.dart.DartMessenger;

public class EventChannel {
    final DartMessenger messenger;
    public final String name;

    public EventChannel(Messenger messenger, String name) {
        this.messenger = (DartMessenger) messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) messenger.streamHandlers.remove(name);
        else messenger.streamHandlers.put(name, handler);
    }

    /** The app's events.EventSink under the embedding's name. */
    public interface EventSink extends events.EventSink {
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
