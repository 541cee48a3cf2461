/*
 * Success step after OpenWriteStreamContinuation has opened an output file. It stores the
 * OutputStream in plugin.writeStreams under the session name and replies with the map of the
 * file's "uri" and "fileName". The entry stays until CloseStreamContinuation or
 * CloseStreamErrorContinuation removes it.
 */
package app.storage.saf;

import java.io.OutputStream;
import java.util.HashMap;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class OpenStreamContinuation extends h_2
        implements p_2 {
    public final ReplyCallback result;
    public final String session;
    public final StoragePlugin plugin;
    public final OutputStream stream;
    public final HashMap values;

    public OpenStreamContinuation(StoragePlugin storagePlugin, String session, OutputStream outputStream, ReplyCallback replyCallback, HashMap hashMap, d_2 completion) {
        super(2, completion);
        this.plugin = storagePlugin;
        this.session = session;
        this.stream = outputStream;
        this.result = replyCallback;
        this.values = hashMap;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((OpenStreamContinuation) j((d_2) completion, (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        // The copy refers to the same stream and map objects and does not duplicate them.
        return new OpenStreamContinuation(this.plugin, this.session, this.stream, this.result, this.values, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The stream is registered before the reply, so the session is already in writeStreams
        // when the caller receives the map.
        this.plugin.writeStreams.put(this.session, this.stream);
        this.result.success(this.values);
        return Unit.INSTANCE;
    }
}
