/*
 * Writes a whole byte array to a file in a single call. It reads the required "treeUri",
 * "fileName", "mime", "data", "overwrite" and "append" arguments and opens the file through
 * StoragePlugin.openFileOutput. It then writes the bytes, closes the stream and replies through
 * SaveSuccessContinuation with a map of the file's "uri" and "fileName". Any Exception, from a bad
 * argument through to a failed write or close, goes to SaveErrorContinuation instead. Unlike the
 * streaming path, nothing is stored in plugin.writeStreams.
 */
package app.storage.saf;

import android.net.Uri;

import java.io.OutputStream;
import java.util.HashMap;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.D_2;
import U5.t_2;
import U5.w_2;
import Z5.o_2;
import b6.f_2;
import s0.a_2;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.MethodCall;

public final class SaveFileContinuation extends h_2
        implements p_2 {
    /**
     * Only j sets this, and m needs it to pass the follow-up object to w_2.h.
     */
    public t_2 scope;
    public final MethodCall call;
    public final StoragePlugin plugin;
    public final ReplyCallback result;

    public SaveFileContinuation(MethodCall methodCall,
                                StoragePlugin storagePlugin,
                                ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.call = methodCall;
        this.plugin = storagePlugin;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((SaveFileContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        SaveFileContinuation continuation = new SaveFileContinuation(this.call,
                this.plugin, this.result, completion);
        continuation.scope = (t_2) obj;
        return continuation;
    }

    @Override
    public final Object m(Object coroutineSuspended_M) {
        ResultKt.throwOnFailure(coroutineSuspended_M);
        t_2 scope = this.scope;
        try {
            Object treeUri = this.call.argument("treeUri");
            Intrinsics.checkNotNull(treeUri);
            String treeUriString      = (String)  treeUri;

            Object fileName = this.call.argument("fileName");
            Intrinsics.checkNotNull(fileName);
            String fileNameString     = (String)  fileName;

            Object mime     = this.call.argument("mime");
            Intrinsics.checkNotNull(mime);
            String mimeType     = (String)  mime;

            Object data = this.call.argument("data");
            Intrinsics.checkNotNull(data);
            // data must arrive as a byte[], and any other type fails the cast and is reported as
            // an error. An empty array is written as zero bytes and still succeeds.
            byte[]  bytes    = (byte[])  data;

            Object overwrite = this.call.argument("overwrite");
            Intrinsics.checkNotNull(overwrite);
            boolean overwriteFlag =          (Boolean)  overwrite;

            Object append   = this.call.argument("append");
            Intrinsics.checkNotNull(append);
            boolean appendFlag   = (Boolean) append;
            StoragePlugin storagePlugin = this.plugin;
            if (storagePlugin.context == null) {
                // If throwUninitializedPropertyAccessException returns, throw null raises NullPointerException, which the catch below
                // also reports as an error.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            a_2 fromTreeUri = a_2.c(storagePlugin.context, Uri.parse(treeUriString));
            // The overwrite and append flags are passed on unchanged. The returned Pair holds the
            // a_2 file first and the OutputStream second.
            Pair fileAndStream = StoragePlugin.openFileOutput(this.plugin, fromTreeUri, fileNameString, mimeType, overwriteFlag, appendFlag);
            a_2 file = (a_2) fileAndStream.getFirst();
            OutputStream outputStream      = (OutputStream) fileAndStream.getSecond();
            HashMap hashMap              = new HashMap();
            hashMap.put("uri", file.e().toString());
            // The map is filled before the write but is sent only if both the write and the close
            // succeed.
            hashMap.put("fileName", file.d());
            // Close the stream on a failed write before rethrowing
            try {
                outputStream.write(bytes);
            } catch (Throwable error) {
                try {
                    // Rethrowing inside a nested try lets the inner catch close the stream and
                    // rethrow the same throwable. An Exception then reaches the outer catch, while
                    // an Error passes out of m.
                    throw error;
                } catch (Throwable rethrown) {
                    // closeFinally closes the stream, and if close also throws, that failure is
                    // attached to the write error as suppressed, so the write error is the one
                    // rethrown.
                    CloseableKt.closeFinally(outputStream, error);
                    throw rethrown;
                }
            }
            // This close is outside the inner try, so if it throws, the outer catch sends an error
            // reply even though write had returned.
            outputStream.close();
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new SaveSuccessContinuation(this.result, hashMap, null), 2);
        } catch (Exception e) {
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new SaveErrorContinuation(this.result, e, null), 2);
        }
        return Unit.INSTANCE;
    }
}
