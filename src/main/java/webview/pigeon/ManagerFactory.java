package webview.pigeon;

/** The nested value an ApiHolder holds as its manager. */
public final class ManagerFactory {
}
