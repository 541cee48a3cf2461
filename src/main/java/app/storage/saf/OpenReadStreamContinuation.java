/*
 * Opens an InputStream for the "fileUri" argument through the context's ContentResolver. It then
 * passes the stream, the "session" name and a buffer size to ReadStreamReadyContinuation, which
 * registers them. Any Exception on the way, whether from a missing or mistyped argument, an unset
 * context or a failed open, goes to ReadStreamErrorContinuation instead. Both objects are passed
 * to w_2.h with the scope that j saved.
 */
package app.storage.saf;

import android.net.Uri;

import java.io.InputStream;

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

public final class OpenReadStreamContinuation extends h_2
        implements p_2 {
    /**
     * Only j assigns this, from the object i passes in, and m reads it to hand to w_2.h.
     */
    public t_2           scope;
    public final MethodCall              call;
    public final StoragePlugin plugin;
    public final ReplyCallback result;

    public OpenReadStreamContinuation(MethodCall methodCall,
                                      StoragePlugin storagePlugin, ReplyCallback replyCallback,
                                      d_2 completion) {
        super(2, completion);
        this.call   = methodCall;
        this.plugin = storagePlugin;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((OpenReadStreamContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        OpenReadStreamContinuation continuation = new OpenReadStreamContinuation(this.call, this.plugin, this.result, completion);
        continuation.scope = (t_2) obj;
        return continuation;
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        t_2 scope = this.scope;
        try {
            Object fileUri = this.call.argument("fileUri");
            // checkNotNull throws NullPointerException for a missing or null argument, and the
            // catch turns that into a PluginError reply.
            Intrinsics.checkNotNull(fileUri);
            // A value that is not a String fails this cast with ClassCastException, which is
            // caught the same way.
            String fileUriString         = (String)         fileUri;

            Object session    = this.call.argument("session");
            Intrinsics.checkNotNull(session);
            String sessionId        = (String)         session;

            Integer buffer     = (Integer)        this.call.argument("bufferSize");
            // bufferSize is optional. If it is absent or null the value is 4194304 (4 * 1024 *
            // 1024), while a value such as 65536 is used as is. A non-Integer value fails the cast
            // and leads to an error reply.
            int bufferSizeInt  = buffer != null ? buffer : 4194304;

            StoragePlugin storagePlugin = this.plugin;
            if (storagePlugin.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Uri.parse does not validate the string, so a bad URI surfaces as an exception from
            // openInputStream, which the catch reports.
            InputStream openInputStream = storagePlugin.context.getContentResolver().openInputStream(Uri.parse(fileUriString));
            // openInputStream can return null instead of throwing, and turning that into an
            // Exception sends it down the same error path.
            if (openInputStream == null) {
                throw new Exception("Stream creation failed");
            }

            f_2 dispatcher = D_2.a;
            w_2.h(
                    scope,
                    o_2.a,
                    new ReadStreamReadyContinuation(openInputStream, bufferSizeInt, this.plugin, sessionId, this.result, null),
                    2
            );

        } catch (Exception error) {
            f_2 dispatcher = D_2.a;
            w_2.h(
                    scope,
                    o_2.a,
                    new ReadStreamErrorContinuation(this.result, error, null),
                    2
            );
        }
        return Unit.INSTANCE;
    }
}
