// Stand-in for the Flutter embedding's FlutterApplicationInfo: c = flutterAssetsDir.
package B4;

public final class j_2 {
    public final String c;

    public j_2(String flutterAssetsDir) {
        this.c = flutterAssetsDir;
    }
}
