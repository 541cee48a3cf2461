// Stand-in for the Flutter embedding's DartExecutor: a0 = binary messenger, a() = executeDartEntrypoint,
// which here only records the entrypoint the Dart side would run.
package b5;

import android.util.Log;
import java.util.List;

public class b_2 {
    public final DartMessenger a0 = new DartMessenger();
    public a_2 entrypoint;

    public void a(a_2 dartEntrypoint, List<String> arguments) {
        if (entrypoint != null) throw new IllegalStateException("Dart is already running");
        entrypoint = dartEntrypoint;
        Log.i("DartExecutor", "Running " + dartEntrypoint.function + " from " + dartEntrypoint.libraryUri);
    }
}
