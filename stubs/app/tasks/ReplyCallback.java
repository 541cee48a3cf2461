// Stand-in for the Flutter embedding's MethodChannel.Result under the app's name, with success also as reply;
// delegate is the inner result of a wrapping result.
package app.tasks;

import io.flutter.plugin.common.MethodChannel;

public abstract class ReplyCallback implements MethodChannel.Result, app.channel.PendingResult {
    public Object delegate;

    public void reply(Object result) {
        success(result);
    }
}
