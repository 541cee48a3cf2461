// Stand-in for the Flutter embedding's DartExecutor.DartEntrypoint.
package b5;

public class a_2 {
    public final String libraryUri;
    public final String function;

    public a_2(String pathToBundle, String libraryUri, String function) {
        this.libraryUri = libraryUri;
        this.function = function;
    }
}
