package w5;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.dispatch.ProxyApiRegistrar;
import app.hardware.CallbackTask;
import app.webview.InstanceHolder;
import app.webview.ResultCallback;
import channels.ApiMessageChannel;
import kotlin.collections.CollectionsKt;

/**
 * The WebView plug-in's WebChromeClient, created for Dart. It holds the values Dart sets for its
 * synchronous callbacks; with the JS prompt one set, a prompt is answered by Dart.
 */
public final class X_2 extends WebChromeClient {
    public final InstanceHolder b;
    public boolean returnValueForOnShowFileChooser;
    public boolean returnValueForOnConsoleMessage;
    public boolean returnValueForOnJsAlert;
    public boolean returnValueForOnJsConfirm;
    public boolean returnValueForOnJsPrompt;

    public X_2(InstanceHolder api) {
        this.b = api;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!returnValueForOnJsPrompt) {
            return false;
        }
        ProxyApiRegistrar registrar = b.registrar;
        new ApiMessageChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsPrompt", registrar.getCodec(), null, 15, false)
                .send(CollectionsKt.listOf(this, view, url, message, defaultValue), new ResultCallback(0, new CallbackTask(3, this, result)));
        return true;
    }
}
