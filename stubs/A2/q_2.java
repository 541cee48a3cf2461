// Stand-in for the Flutter embedding's MethodChannel, x = invokeMethod.
package A2;

public class q_2 extends io.flutter.plugin.common.MethodChannel {
    public q_2(app.messenger.Messenger messenger, String name) {
        super(messenger, name);
    }

    public void x(String method, Object arguments, io.flutter.plugin.common.MethodChannel.Result callback) {
        invokeMethod(method, arguments, callback);
    }
}
