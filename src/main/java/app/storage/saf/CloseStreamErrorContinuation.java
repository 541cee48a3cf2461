/*
 * Failure counterpart of CloseStreamContinuation, used after the stream's close has thrown. It
 * still drops the session from plugin.writeStreams, then replies with code "CloseWriteStreamError"
 * and the exception's message. CloseWriteStreamContinuation builds it with the exception it
 * caught.
 */
package app.storage.saf;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class CloseStreamErrorContinuation extends h_2
        implements p_2 {
    public final StoragePlugin            plugin;
    public final String session;
    public final ReplyCallback result;
    public final Exception               error;

    public CloseStreamErrorContinuation(StoragePlugin storagePlugin,
                                        String session, ReplyCallback replyCallback, Exception exc,
                                        d_2 continuation) {
        super(2, continuation);
        this.plugin     = storagePlugin;
        this.session  = session;
        this.result   = replyCallback;
        this.error      = exc;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((CloseStreamErrorContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 continuation, Object obj) {
        // The copy keeps the same exception object, so the reported message is the one from close.
        return new CloseStreamErrorContinuation(this.plugin, this.session, this.result, this.error, continuation);
    }

    @Override
    public final Object m(Object coroutineSuspended_M) {
        ResultKt.throwOnFailure(coroutineSuspended_M);
        // The entry is removed even though close failed, so failure and success leave writeStreams
        // in the same state for this session.
        this.plugin.writeStreams.remove(this.session);
        // getMessage may be null and is passed on unchanged, and the details argument is always
        // null.
        this.result.error("CloseWriteStreamError", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
