// Stand-in for the Flutter embedding's MethodChannel.Result (success/error view).
package app.channel;

public interface PendingResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
