/*
 * Checks the crash-reporting plugin handler and the session metadata store against the shared
 * SessionContext of the CrashReporting singleton. recordError turns a map of Dart-side error
 * details into keys, a log line and a FlutterError on the background worker, and sends a reason
 * call back over the method channel. Because the context is process-wide, every collection is
 * cleared before each test, and drainWorker waits out queued work before asserting. The last test
 * writes user, key and rollout metadata through a store whose executor runs writes inline.
 */
package app.tests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.crash.CrashReporting;
import app.crash.core.SessionContext;
import app.crash.metadata.SessionMetadataStore;
import app.crashplugin.CrashlyticsPluginHandler;
import app.support.TaskAwaiter;
import app.tasks.BackgroundTask;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.RecordingResult;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import searchview.TaskSession;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTest {
    /**
     * One instance shared by every test in this class, which is why clear() empties it first.
     */
    private final SessionContext core = CrashReporting.getInstance().core;

    @Before
    public void clear() {
        // Clearing the keySet views empties the key maps themselves.
        for (Collection<?> c : List.of(core.customKeys.keySet(), core.internalKeys.keySet(), core.log, core.nonFatalErrors, core.fatalErrors)) c.clear();
    }

    private Map<String, Object> error(boolean fatal) {
        // Mutable copies, so tests can remove an entry such as "information" afterwards.
        Map<String, Object> frame = new HashMap<>(Map.of("file", "main.dart", "line", "3", "class", "App", "method", "run"));
        Map<String, Object> args = new HashMap<>(Map.of("exception", "E", "reason", "R", "information", "i", "fatal", fatal,
                "buildId", "b", "loadingUnits", List.of("u")));
        // The second frame has a line of "x", which is not a number.
        args.put("stackTraceElements", List.of(frame, Map.of("file", "x.dart", "line", "x", "method", "m")));
        return args;
    }

    private void drainWorker() throws Exception {
        // Submits an empty task and blocks until it has run, so the assertions come after the work
        // queued before it.
        core.backgroundWorker.executor.submit(() -> { }).get();
    }

    @Test
    public void recordsFlutterErrorWithKeysLogAndReason() throws Exception {
        CrashlyticsPluginHandler plugin = new CrashlyticsPluginHandler();
        DartMessenger dart = new DartMessenger();
        // Uses a DartMessenger that records each invocation, so the reason call sent back to Dart
        // can be checked.
        plugin.methodChannel = new MethodChannel(dart, "plugins.flutter.io/firebase_crashlytics");
        assertNull(TaskAwaiter.await(plugin.recordError(error(false))));
        drainWorker();
        // The build id is stored under index 0 and the single loading unit under index 1.
        assertEquals(Map.of("com.crashlytics.flutter.build-id.0", "b", "com.crashlytics.flutter.build-id.1", "u"), core.internalKeys);
        // The reason is stored with the "thrown " prefix and the exception text as is.
        assertEquals(Map.of("flutter_error_reason", "thrown R", "flutter_error_exception", "E"), core.customKeys);
        // The log line ends with the "information" value after a space.
        assertTrue(core.log.get(0).endsWith(" i"));
        FlutterError recorded = (FlutterError) core.nonFatalErrors.get(0);
        assertEquals("E. Error thrown R.", recorded.getMessage());
        // the frame with a bad line is dropped
        assertArrayEquals(new StackTraceElement[] {new StackTraceElement("App", "run", "main.dart", 3)}, recorded.getStackTrace());
        // The reason call is posted to the main looper and only reaches the messenger once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("plugins.flutter.io/firebase_crashlytics Crashlytics#recordErrorReason"), dart.invocations);

        TaskAwaiter.await(plugin.recordError(error(true)));  // a fatal error is reported at once, not queued
        drainWorker();
        // One error of each kind: the earlier non-fatal and this fatal one.
        assertEquals(List.of(1, 1), List.of(core.fatalErrors.size(), core.nonFatalErrors.size()));
    }

    @Test
    public void missingInformationFailsAndRecordsNothing() throws Exception {
        Map<String, Object> args = error(false);
        args.remove("information");
        try {
            TaskAwaiter.await(new CrashlyticsPluginHandler().recordError(args));
            fail();
        } catch (ExecutionException e) {
            // Without "information" the returned task fails, and its cause is a
            // NullPointerException.
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        drainWorker();
        // The failure comes before any key or error is stored.
        assertTrue(core.internalKeys.isEmpty() && core.customKeys.isEmpty() && core.nonFatalErrors.isEmpty());
    }

    @Test
    public void errorReplyIsPostedToWrappedResult() {
        RecordingResult inner = new RecordingResult();
        RecordingResult wrapper = new RecordingResult();
        wrapper.delegate = inner;
        // The task carries an error code, message and details for the wrapper result, whose
        // delegate is inner.
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(wrapper, "ERR", "failed", "d", 0));
        // Nothing is delivered until the main looper runs the posted task.
        assertFalse(inner.done);
        shadowOf(Looper.getMainLooper()).idle();
        // The error reaches the delegate, and the wrapper itself is never marked done.
        assertEquals(Arrays.asList("ERR", "failed", "d", false), Arrays.asList(inner.errorCode, inner.errorMessage, inner.errorDetails, wrapper.done));
    }

    @Test
    public void sessionMetadataIsWrittenToItsFiles() throws Exception {
        File root = Files.createTempDirectory("sessions").toFile();
        // Runnable::run makes the store write synchronously, so files exist as soon as
        // setNewSession returns.
        TaskSession session = new TaskSession(new SessionMetadataStore(new SessionMetadataStore.FileStore(root)), Runnable::run);
        session.userIdRef.set("u", false);
        session.customKeys.put("k", "v");
        session.rollouts.add(Map.of("rolloutId", "r"));
        session.setNewSession("s1");
        // Each kind of metadata goes to its own JSON file under a folder named after the session
        // id.
        assertEquals("{\"userId\":\"u\"}", read(new File(root, "s1/user-data")));
        assertEquals("{\"k\":\"v\"}", read(new File(root, "s1/keys")));
        assertEquals("{\"rolloutsState\":[{\"rolloutId\":\"r\"}]}", read(new File(root, "s1/rollouts-state")));

        TaskSession empty = new TaskSession(session.metadataStore, Runnable::run);
        empty.setNewSession("s2");
        assertFalse(new File(root, "s2").exists());  // no user, keys or rollouts: nothing written

        new File(root, "s3/rollouts-state").mkdirs();  // the rollouts file cannot be opened for writing
        session.setNewSession("s3");
        assertFalse(new File(root, "s3/rollouts-state").exists());
    }

    private static String read(File file) throws Exception {
        // Decodes with the store's own charset, matching how the files were written.
        return new String(Files.readAllBytes(file.toPath()), SessionMetadataStore.UTF_8);
    }
}
