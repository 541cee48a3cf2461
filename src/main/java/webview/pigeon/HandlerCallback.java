package webview.pigeon;

/** The nested value an ApiHolder holds as its handler. */
public final class HandlerCallback {
}
