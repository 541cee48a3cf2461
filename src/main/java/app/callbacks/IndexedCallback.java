package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Merged callback lambdas; kind 5, the only one built, is the empty callback of the WebViewClient events. */
public final class IndexedCallback implements Function1 {
    public IndexedCallback(int kind) {
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
