/*
 * Each override hands a WebView load event to the holder's registrar to run on the main thread and
 * does no work of its own. The posted BackgroundTask carries this client, the view, the event's
 * two arguments and a kind that names the event.
 */
package app.webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.tasks.BackgroundTask;

/**
 * The WebView plug-in's WebViewClient: passes form resubmissions and SSL, request and HTTP errors to
 * Dart on the main thread (BackgroundTask kinds 9 to 12).
 */
public final class WebViewHolder extends WebViewClient {
    public final InstanceHolder instanceHolder;

    public WebViewHolder(InstanceHolder instanceHolder) {
        this.instanceHolder = instanceHolder;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Both Message arguments are passed on unanswered, so the choice between resending and not
        // resending is left to the posted task.
        instanceHolder.registrar.runOnMainThread(new BackgroundTask(this, view, dontResend, resend, 9));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient implementation cancels the load. It is not called here, so the
        // SslErrorHandler goes with the task and stays unanswered until that task acts on it.
        instanceHolder.registrar.runOnMainThread(new BackgroundTask(this, view, handler, error, 10));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        instanceHolder.registrar.runOnMainThread(new BackgroundTask(this, view, request, error, 11));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        instanceHolder.registrar.runOnMainThread(new BackgroundTask(this, view, request, response, 12));
    }
}
