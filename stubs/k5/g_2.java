// Stand-in for the Flutter embedding's EventChannel.EventSink as handed to a stream handler.
package k5;

public interface g_2 extends events.EventSink {
}
