// Stand-in for the Flutter embedding's MethodChannel.Result under the app's name: success, error and
// notImplemented under both of their names; delegate is the inner result of a wrapping result.
package app.tasks;

public abstract class ReplyCallback implements k5.o_2, app.channel.PendingResult {
    public Object delegate;

    public void reply(Object result) {
        c(result);
    }

    @Override
    public void success(Object result) {
        c(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        b(code, message, details);
    }
}
