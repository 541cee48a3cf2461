/*
 * Error reply for a failed chunk write: it sends code "PluginError", the exception's message and
 * null details, and does not touch the stream.
 */
package app.storage.saf;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class WriteErrorContinuation extends h_2
        implements p_2 {
    public final ReplyCallback result;
    public final Exception error;

    public WriteErrorContinuation(ReplyCallback replyCallback, Exception exc, d_2 completion) {
        super(2, completion);
        this.result = replyCallback;
        this.error = exc;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((WriteErrorContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new WriteErrorContinuation(this.result, this.error, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This uses the same code as the open, read and save errors, so callers can tell these
        // failures apart only by the message or by which call they made.
        this.result.error("PluginError", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
