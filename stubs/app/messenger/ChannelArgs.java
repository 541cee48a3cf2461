// Stands for the Flutter embedding's MessageCodec<Object>: turns a channel message into bytes and back.
package app.messenger;

import java.nio.ByteBuffer;

public interface ChannelArgs {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
