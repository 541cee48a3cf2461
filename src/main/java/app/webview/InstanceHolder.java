package app.webview;

import app.dispatch.ProxyApiRegistrar;

/**
 * A Pigeon API object of the WebView plug-in (WebViewClient, WebChromeClient, FlutterAssetManager):
 * the registrar its calls to and from Dart go through.
 */
public final class InstanceHolder {
    public final ProxyApiRegistrar registrar;

    public InstanceHolder(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
