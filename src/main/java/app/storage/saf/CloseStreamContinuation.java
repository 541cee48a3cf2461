/*
 * Final step after a write stream has closed without error: it removes the session from
 * plugin.writeStreams and replies success with null. CloseWriteStreamContinuation builds it and
 * passes it to w_2.h.
 */
package app.storage.saf;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class CloseStreamContinuation extends h_2
        implements p_2 {
    public final String session;
    public final StoragePlugin plugin;
    public final ReplyCallback result;

    public CloseStreamContinuation(StoragePlugin storagePlugin, String session, ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.plugin = storagePlugin;
        this.session = session;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        // i builds a fresh copy through j with the given completion and at once runs m on that
        // copy with Unit.
        return ((CloseStreamContinuation) j((d_2) completion, (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new CloseStreamContinuation(this.plugin, this.session, this.result, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The entry is removed before the reply, so the session is already gone from writeStreams
        // when the caller hears back.
        this.plugin.writeStreams.remove(this.session);
        this.result.success(null);
        return Unit.INSTANCE;
    }
}
