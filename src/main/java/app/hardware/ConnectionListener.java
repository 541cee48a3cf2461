package app.hardware;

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
        owner.b();
    }

    @Override
    public final void b(String errorCode, String errorMessage, Object errorDetails) {
        M5.i_2.e(errorCode, "code");
        owner.b();
    }

    @Override
    public final void c(Object object) {
        owner.b();
    }
}
