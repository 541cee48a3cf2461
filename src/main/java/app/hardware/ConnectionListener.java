package app.hardware;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the owner task however the call ends. The result, the error code and the details are never
 * inspected.
 */
public final class ConnectionListener implements k5.o_2 {
    public final TaskRunner owner;
    public ConnectionListener(TaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        owner.invoke();
    }

    @Override
    public final void b(String errorCode, String errorMessage, Object errorDetails) {
        Intrinsics.checkNotNullParameter(errorCode, "code");
        owner.invoke();
    }

    @Override
    public final void c(Object object) {
        owner.invoke();
    }
}
