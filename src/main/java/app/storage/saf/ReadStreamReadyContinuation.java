/*
 * Registers a newly opened InputStream for a read session. It wraps the stream in a
 * BufferedReadStream of the given buffer size, stores that in plugin.readStreams under the session
 * name and replies success with null. OpenReadStreamContinuation builds it once openInputStream
 * has returned a stream.
 */
package app.storage.saf;

import java.io.InputStream;

import D5.d_2;
import F5.h_2;
import L5.p_2;
import U5.t_2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.tasks.ReplyCallback;

public final class ReadStreamReadyContinuation extends h_2
        implements p_2 {
    public final InputStream          stream;
    /**
     * This comes from the call's optional "bufferSize" argument, or is 4194304 when that argument
     * is absent, and goes unchanged to BufferedReadStream.
     */
    public final int bufferSize;
    public final StoragePlugin plugin;
    public final String       session;
    public final ReplyCallback            result;

    public ReadStreamReadyContinuation(InputStream inputStream, int bufferSize,
                                       StoragePlugin storagePlugin, String session,
                                       ReplyCallback replyCallback, d_2 completion) {
        super(2, completion);
        this.stream = inputStream;
        this.bufferSize = bufferSize;
        this.plugin     = storagePlugin;
        this.session    = session;
        this.result   = replyCallback;
    }

    @Override
    public final Object i(Object obj, Object completion) {
        return ((ReadStreamReadyContinuation) j((d_2) completion,
                (t_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d_2 j(d_2 completion, Object obj) {
        return new ReadStreamReadyContinuation(this.stream, this.bufferSize, this.plugin, this.session, this.result, completion);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The wrapper is stored before the reply, so the session is already in readStreams when
        // the caller hears success.
        this.plugin.readStreams.put(this.session, new BufferedReadStream(this.stream, this.bufferSize));
        this.result.success(null);
        return Unit.INSTANCE;
    }
}
