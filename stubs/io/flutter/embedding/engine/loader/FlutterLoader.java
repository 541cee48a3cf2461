// Stand-in for the Flutter embedding's FlutterLoader.
package io.flutter.embedding.engine.loader;

import android.content.Context;

/**
 * Unlike the real loader, this loads nothing and never checks that it runs on the main thread.
 */
public final class FlutterLoader {
    private FlutterApplicationInfo flutterApplicationInfo;

    public void startInitialization(Context applicationContext) {
        if (flutterApplicationInfo == null) flutterApplicationInfo = new FlutterApplicationInfo("flutter_assets");
    }

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (flutterApplicationInfo == null) throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
    }

    public String findAppBundlePath() {
        return flutterApplicationInfo.flutterAssetsDir;
    }
}
