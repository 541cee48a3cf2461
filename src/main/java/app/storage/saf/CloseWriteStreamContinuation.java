/*
 * Closes a session's OutputStream and reports the outcome through one of two follow-up objects. On
 * success that is CloseStreamContinuation, otherwise CloseStreamErrorContinuation with the caught
 * exception. Both are passed to w_2.h with the scope that j stored, and both remove the session
 * from plugin.writeStreams, so the entry is dropped however close ends.
 */
package app.storage.saf;

import java.io.OutputStream;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.D_2;
import U5.t_2;
import U5.w_2;
import Z5.o_2;
import b6.f_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class CloseWriteStreamContinuation extends h_2
        implements p_2 {
    /**
     * Only j sets this, from its second argument. m reads it, so m must run on a copy made by j,
     * as i does.
     */
    public t_2 scope;
    public final OutputStream stream;
    public final StoragePlugin plugin;
    public final String          session;
    public final ReplyCallback  result;

    public CloseWriteStreamContinuation(OutputStream outputStream,
                                        StoragePlugin storagePlugin, String session,
                                        ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.stream = outputStream;
        this.plugin = storagePlugin;
        this.session = session;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((CloseWriteStreamContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        CloseWriteStreamContinuation continuation = new CloseWriteStreamContinuation(this.stream, this.plugin, this.session, this.result, completion);
        continuation.scope = (t_2) obj;
        return continuation;
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        t_2 scope = this.scope;
        try {
            // Only the close happens here. Removing the session entry and sending the reply are
            // left to the follow-up object.
            this.stream.close();
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new CloseStreamContinuation(this.plugin, this.session, this.result, null), 2);
        } catch (Exception e) {
            // Any Exception from close, including a runtime one, ends up here and is carried into
            // the error reply.
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new CloseStreamErrorContinuation(this.plugin, this.session, this.result, e, null), 2);
        }
        return Unit.INSTANCE;
    }
}
