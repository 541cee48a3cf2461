package app.firebase;

/** The reply to Dart's initializeApp: the app's name and options. */
public final class AppInitResult {
    public final String name;
    public final FirebaseOptionsMessage options;

    public AppInitResult(String name, FirebaseOptionsMessage options) {
        this.name = name;
        this.options = options;
    }
}
