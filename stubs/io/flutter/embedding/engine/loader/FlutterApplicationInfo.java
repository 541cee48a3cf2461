// Stand-in for the Flutter embedding's FlutterApplicationInfo.
package io.flutter.embedding.engine.loader;

public final class FlutterApplicationInfo {
    public final String flutterAssetsDir;

    public FlutterApplicationInfo(String flutterAssetsDir) {
        this.flutterAssetsDir = flutterAssetsDir;
    }
}
