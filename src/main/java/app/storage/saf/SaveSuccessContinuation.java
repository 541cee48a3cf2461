/*
 * Success reply for a one-shot save: it sends the map with the saved file's "uri" and "fileName"
 * that SaveFileContinuation filled in.
 */
package app.storage.saf;

import java.util.HashMap;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class SaveSuccessContinuation extends h_2
        implements p_2 {
    public final ReplyCallback result;
    public final HashMap values;

    public SaveSuccessContinuation(ReplyCallback replyCallback, HashMap hashMap,
                                   d_2 completion) {
        super(2, completion);
        this.result = replyCallback;
        this.values = hashMap;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((SaveSuccessContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new SaveSuccessContinuation(this.result, this.values, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // SaveFileContinuation builds this object only after both write and close have returned,
        // so a success reply means both steps completed.
        this.result.success(this.values);
        return Unit.INSTANCE;
    }
}
