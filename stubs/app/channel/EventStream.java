// Stand-in for the Flutter embedding's EventChannel.EventSink (send view).
package app.channel;

public interface EventStream {
    void send(Object event);
}
