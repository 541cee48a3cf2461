// Stand-in for the Flutter embedding's DartExecutor: executeDartEntrypoint only records the entrypoint
// the Dart side would run.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import java.util.List;

public class DartExecutor {
    private final DartMessenger binaryMessenger = new DartMessenger();
    public DartEntrypoint entrypoint;

    public DartMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> arguments) {
        // The real executor logs a warning and returns on a second run instead of throwing.
        if (entrypoint != null) throw new IllegalStateException("Dart is already running");
        entrypoint = dartEntrypoint;
        Log.i("DartExecutor", "Running " + dartEntrypoint.dartEntrypointFunctionName + " from " + dartEntrypoint.dartEntrypointLibrary);
    }

    public static class DartEntrypoint {
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
