// Stands for the Flutter embedding's BasicMessageChannel<Object>: messages on a named channel of a
// Messenger, encoded by a codec.
package channels;

import app.messenger.ChannelArgs;
import app.messenger.Messenger;

public final class ApiMessageChannel {
    private final Messenger messenger;
    private final String name;
    private final ChannelArgs codec;

    public interface Reply {
        void reply(Object reply);
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    // taskQueue, the mask and the marker are the extras of Kotlin's default-argument constructor.
    public ApiMessageChannel(Messenger messenger, String name, ChannelArgs codec, Object taskQueue, int mask, boolean marker) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply callback) {
        messenger.send(name, codec.encodeMessage(message), reply -> callback.reply(codec.decodeMessage(reply)));
    }

    // A null handler removes the channel's handler.
    public void setHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }
}
