// Stand-in for the Flutter embedding's BinaryMessenger.
package app.messenger;

import java.nio.ByteBuffer;

public interface Messenger {
    /** Sends a message to the Dart side of channel; reply (may be null) gets Dart's answer. */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    /** Sets (or with null clears) the handler of messages that Dart sends on channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
