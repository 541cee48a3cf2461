/*
 * Replies with code "PluginError" and the exception's message when OpenReadStreamContinuation
 * fails. plugin.readStreams is left unchanged, because only ReadStreamReadyContinuation adds to
 * it.
 */
package app.storage.saf;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class ReadStreamErrorContinuation extends h_2
        implements p_2 {
    public final ReplyCallback              result;
    public final Exception error;

    public ReadStreamErrorContinuation(ReplyCallback replyCallback, Exception exc, d_2 completion) {
        super(2, completion);
        this.result  = replyCallback;
        this.error        = exc;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((ReadStreamErrorContinuation) j((d_2) completion, (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new ReadStreamErrorContinuation(this.result, this.error, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The message is passed as given, possibly null, and the details argument is always null.
        this.result.error("PluginError", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
