/*
 * Writes one chunk of bytes from the call's "data" argument to an OutputStream supplied by the
 * caller. Success is reported through WriteSuccessContinuation, and a caught exception through
 * WriteErrorContinuation. Both are passed to w_2.h with the scope stored by j. The stream is
 * neither flushed nor closed here, so it stays usable for further chunks.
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
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.MethodCall;

public final class WriteDataContinuation extends h_2
        implements p_2 {
    /**
     * Only j assigns this, and m hands it to w_2.h together with the follow-up object.
     */
    public t_2 scope;
    public final MethodCall            call;
    public final OutputStream            stream;
    public final ReplyCallback result;

    public WriteDataContinuation(MethodCall methodCall,
                                 OutputStream outputStream, ReplyCallback replyCallback,
                                 d_2 completion) {
        super(2, completion);
        this.call   = methodCall;
        this.stream = outputStream;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((WriteDataContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        WriteDataContinuation continuation = new WriteDataContinuation(this.call, this.stream, this.result, completion);
        continuation.scope = (t_2) obj;
        return continuation;
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        t_2 scope = this.scope;
        try {
            Object data = this.call.argument("data");
            Intrinsics.checkNotNull(data);
            // A missing data argument or a value that is not a byte[] throws before anything is
            // written. An empty array writes nothing and still replies success.
            byte[] bytes    = (byte[]) data;
            // If the write fails, the error is reported but the stream is left open and is still
            // held by whoever supplied it.
            this.stream.write(bytes);
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new WriteSuccessContinuation(this.result, null), 2);
        } catch (Exception e) {
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new WriteErrorContinuation(this.result, e, null), 2);
        }
        return Unit.INSTANCE;
    }
}
