/*
 * Replies success with null after WriteDataContinuation has written a chunk, and holds only the
 * reply callback.
 */
package app.storage.saf;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class WriteSuccessContinuation extends h_2
        implements p_2 {
    public final ReplyCallback result;

    public WriteSuccessContinuation(ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((WriteSuccessContinuation) j((d_2) completion, (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new WriteSuccessContinuation(this.result, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // No byte count is sent back. Success only means the single write call returned without an
        // exception.
        this.result.success(null);
        return Unit.INSTANCE;
    }
}
