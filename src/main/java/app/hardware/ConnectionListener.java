/*
 * Adapts a Flutter MethodChannel.Result so that success, error and notImplemented all run the same
 * TaskRunner, ignoring the reply value and error details.
 */
package app.hardware;

import kotlin.jvm.internal.Intrinsics;
import io.flutter.plugin.common.MethodChannel;

public final class ConnectionListener implements MethodChannel.Result {
    public final TaskRunner owner;
    public ConnectionListener(TaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void notImplemented() {
        owner.invoke();
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // The code must be non-null; a null code throws before the owner runs.
        Intrinsics.checkNotNullParameter(errorCode, "code");
        owner.invoke();
    }

    @Override
    public final void success(Object object) {
        owner.invoke();
    }
}
