package bridge;

import app.pigeon.PigeonErrors;
import app.webview.InstanceHolder;
import channels.ApiMessageChannel;

import java.util.Collections;
import java.util.List;

/** A call from Dart on a Pigeon channel: replies [result], or Pigeon's error list when the call throws. */
abstract class PigeonHandler implements ApiMessageChannel.MessageHandler {
    public final InstanceHolder api;
    public final int kind;

    PigeonHandler(InstanceHolder api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    abstract Object call(List args) throws Exception;

    @Override
    public final void onMessage(Object message, ApiMessageChannel.Reply reply) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(call((List) message));
        } catch (Throwable e) {
            wrapped = PigeonErrors.wrap(e);
        }
        reply.reply(wrapped);
    }
}
