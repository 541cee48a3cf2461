package app.callbacks;

/** Merged callback lambdas; kind 5, the only one built, is the empty callback of the WebViewClient events. */
public final class IndexedCallback implements L5.l_2 {
    public IndexedCallback(int kind) {
    }

    @Override
    public Object a(Object result) {
        return z5.m.a;
    }
}
