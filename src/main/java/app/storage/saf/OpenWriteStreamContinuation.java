/*
 * Opens an output file for a streaming write session. It reads the required "treeUri", "fileName",
 * "mime", "session", "overwrite" and "append" arguments, builds an a_2 from the context and the
 * parsed tree URI, and asks StoragePlugin.openFileOutput for a file and an OutputStream. On
 * success the stream, the session name and a map with the file's "uri" and "fileName" go to
 * OpenStreamContinuation, which registers the stream and replies. Any Exception goes to
 * OpenStreamErrorContinuation. Both are passed to w_2.h with the scope set by j.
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
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.MethodCall;

public final class OpenWriteStreamContinuation extends h_2
        implements p_2 {
    /**
     * Only j sets this, and m passes it on to w_2.h for whichever follow-up object it builds.
     */
    public t_2 scope;
    public final MethodCall call;
    public final StoragePlugin plugin;
    public final ReplyCallback result;

    public OpenWriteStreamContinuation(MethodCall call, StoragePlugin storagePlugin, ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.call = call;
        this.plugin = storagePlugin;
        this.result = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((OpenWriteStreamContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        OpenWriteStreamContinuation continuation = new OpenWriteStreamContinuation(this.call, this.plugin, this.result, completion);
        continuation.scope = (t_2) obj;
        return continuation;
    }

    @Override
    public final Object m(Object obj) {
        t_2 scope;
        OutputStream outputStream;
        HashMap hashMap;
        ResultKt.throwOnFailure(obj);
        scope = this.scope;
        try {
            Object treeUri     = this.call.argument("treeUri");
            // A missing or null argument makes checkNotNull throw NullPointerException, which ends
            // in a PluginError reply, and the later arguments are then never read.
            Intrinsics.checkNotNull(treeUri);
            String treeUriString = (String) treeUri;

            Object fileName = this.call.argument("fileName");
            Intrinsics.checkNotNull(fileName);
            String fileNameString        = (String) fileName;

            Object mime        = this.call.argument("mime");
            Intrinsics.checkNotNull(mime);
            String mimeType        = (String) mime;

            Object session     = this.call.argument("session");
            Intrinsics.checkNotNull(session);
            String sessionId        = (String) session;

            Object overwrite   = this.call.argument("overwrite");
            Intrinsics.checkNotNull(overwrite);
            // The value is unboxed to boolean, so it must be a Boolean; otherwise the cast throws
            // ClassCastException and the catch reports it.
            boolean overwriteFlag          = (Boolean) overwrite;

            Object append      = this.call.argument("append");
            Intrinsics.checkNotNull(append);
            boolean            appendFlag = (Boolean) append;
            StoragePlugin storagePlugin = this.plugin;
            if (storagePlugin.context == null) {
                // If throwUninitializedPropertyAccessException returns, throw null raises NullPointerException, which is caught below
                // as an error reply.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            a_2 fromTreeUri = a_2.c(storagePlugin.context, Uri.parse(treeUriString));
            // The overwrite and append flags are passed on unchanged, and openFileOutput decides
            // how they combine. Its Pair holds the a_2 file first and the OutputStream second.
            Pair fileAndStream     = StoragePlugin.openFileOutput(this.plugin, fromTreeUri, fileNameString, mimeType, overwriteFlag, appendFlag);
            a_2             file        = (a_2) fileAndStream.getFirst();
            outputStream        = (OutputStream) fileAndStream.getSecond();
            hashMap        = new HashMap();
            // The map holds the string form of file.e() and the value of file.d(), and it becomes
            // the success reply once OpenStreamContinuation has stored the stream.
            hashMap.put("uri", file.e().toString());
            hashMap.put("fileName", file.d());
            f_2 dispatcher = D_2.a;
            // Nothing is written here. The stream stays open and is handed on together with the
            // session name.
            w_2.h(scope, o_2.a, new OpenStreamContinuation(this.plugin, sessionId, outputStream, this.result, hashMap, null), 2);
        } catch (Exception e) {
            f_2 dispatcher = D_2.a;
            w_2.h(scope, o_2.a, new OpenStreamErrorContinuation(this.result, e, null), 2);
        }
        return Unit.INSTANCE;
    }
}
