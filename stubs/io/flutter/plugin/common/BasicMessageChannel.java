// Stands for the Flutter embedding's BasicMessageChannel: only its Reply.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface Reply {
        void reply(Object reply);
    }
}
