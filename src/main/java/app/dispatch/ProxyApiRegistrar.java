package app.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.messenger.ChannelArgs;
import app.messenger.Messenger;
import app.webview.InstanceHolder;
import app.webview.InstanceManager;
import codec.Codec;
import webview.pigeon.FlutterAssetManagerSetup;
import webview.pigeon.WebChromeClientApi;

/**
 * The WebView plug-in's Pigeon registrar: the messenger to Dart, the instance manager it shares with
 * Dart, the app context, and the codec that writes native instances as their identifiers.
 */
public final class ProxyApiRegistrar {
    public final Messenger messenger;
    public final InstanceManager instanceManager = new InstanceManager();
    public final Context context;
    private final Codec codec = new Codec(instanceManager);

    public ProxyApiRegistrar(Messenger messenger, Context context) {
        this.messenger = messenger;
        this.context = context;
    }

    /** Binds the FlutterAssetManager and WebChromeClient channels to their handlers (on attach). */
    public void setUp() {
        InstanceHolder api = new InstanceHolder(this);
        FlutterAssetManagerSetup.setUp(messenger, api);
        WebChromeClientApi.setUp(messenger, api);
    }

    public ChannelArgs getCodec() {
        return codec;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void logError(Throwable error) {
        Log.e("PigeonProxyApiRegistrar", error.getClass().getSimpleName() + ", Message: " + error.getMessage() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
