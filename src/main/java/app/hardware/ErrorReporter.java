/*
 * Turns a stored exception into a single error reply on a ReplyCallback when run, so the report
 * can be handed to a thread or handler as a Runnable. The constructor chosen fixes the kind. The
 * (reply, error) form reports an I/O failure. The (error, reply) form maps scanner start failures
 * to fixed codes and messages.
 */
package app.hardware;

import app.scanner.CameraOpenException;
import app.scanner.NoCameraException;
import app.scanner.ScannerAlreadyStartedException;
import app.tasks.ReplyCallback;

public final class ErrorReporter implements Runnable {
    // 0: report an I/O failure, otherwise a scanner start failure.
    public final int kind;
    public final ReplyCallback callback;
    public final Exception error;

    public ErrorReporter(ReplyCallback reply, Exception err) {
        this.kind = 0;
        this.callback = reply;
        this.error = err;
    }

    public ErrorReporter(Exception e, ReplyCallback reply) {
        this.kind = 1;
        this.error = e;
        this.callback = reply;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Throwable t = this.error;
                String msg = t.getMessage();
                // An exception without a message is reported by its class name, so a bare
                // IOException sends "IOException".
                if (msg == null) msg = t.getClass().getSimpleName();
                this.callback.error("IO_ERROR", msg, null);
                break;
            default:
                Exception e = this.error;
                ReplyCallback reply = this.callback;
                if (e instanceof ScannerAlreadyStartedException) {
                    reply.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (e instanceof CameraOpenException) {
                    reply.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (e instanceof NoCameraException) {
                    reply.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    reply.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                break;
        }
    }
}
