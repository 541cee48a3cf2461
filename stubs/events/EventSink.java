// Stand-in for the Flutter embedding's EventChannel.EventSink.
package events;

public interface EventSink extends app.channel.EventStream {
    void success(Object event);

    void error(String code, String message, Object details);

    @Override
    default void send(Object event) {
        success(event);
    }
}
