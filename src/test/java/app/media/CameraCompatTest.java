/*
 * Robolectric tests for the camera compatibility wrappers, run against a fake camera thread. The
 * executor only adds Runnables to a deque, and runCameraThread drains it while idling the main
 * looper, so a test can check that nothing ran before draining. The tests cover CaptureController
 * setup and close2, the reopen task, capture requests, and opening a camera, reading its
 * characteristics and forwarding availability through the camera manager wrapper. They also cover
 * access failures, output size correction and stream use case checks. DeviceQuirkRegistry.all is
 * static, so its quirks are cleared after every test.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import C.R0_2;
import android.app.Application;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;
import app.camera.CaptureCallbackAdapter;
import app.hardware.TaskRunner;
import camcompat.CameraAccessError;
import camcompat.CharacteristicsWrapper;
import camcompat.HandlerHolder;
import camera.CaptureSurface;
import camera.ReprocessPipeline;
import exec.CameraTaskExecutor;
import imaging.ImageHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import quirks.DeviceQuirkRegistry;
import sizing.OutputSizeLookup;

@RunWith(RobolectricTestRunner.class)
public class CameraCompatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * seen records callback names in the order they ran, across the whole test.
     */
    private final List<String> seen = new ArrayList<>();
    private final ArrayDeque<Runnable> cameraThread = new ArrayDeque<>();
    /**
     * Nothing given to this executor runs until runCameraThread drains the deque.
     */
    private final CameraTaskExecutor executor = cameraThread::add;
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override public void onOpened(CameraDevice camera) { seen.add("opened"); }
        @Override public void onDisconnected(CameraDevice camera) { }
        @Override public void onError(CameraDevice camera, int error) { }
    };

    @After
    public void clearQuirks() {
        // Without clearing, a quirk added in one test would change the objects built in later
        // tests.
        DeviceQuirkRegistry.all.quirks.clear();
    }

    private void runCameraThread() {
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled after each task because a task may post to it, and main-looper
        // callbacks may queue more camera tasks. The loop ends only when both are quiet.
        while (!cameraThread.isEmpty()) {
            cameraThread.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The key is unused when value is null, which is how characteristics(null, null) yields empty
     * characteristics.
     */
    private static CameraCharacteristics characteristics(CameraCharacteristics.Key key, Object value) {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        if (value != null) {
            shadowOf(cc).set(key, value);
        }
        return cc;
    }

    @Test
    public void captureControllerSetsUpZslAndClose2ReleasesEverything() {
        CameraCharacteristics.Key<int[]> caps = CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES;
        // A capabilities array containing 4 makes reprocessingSupported true; with no array it is
        // false.
        CaptureController zsl = new CaptureController(new CharacteristicsWrapper(characteristics(caps, new int[] {0, 4})), executor);
        assertTrue(zsl.reprocessingSupported);
        assertFalse(zsl.zslDisabled);
        // The quirk must be registered before construction, because the controller reads it when
        // it is built.
        DeviceQuirkRegistry.all.quirks.add(new ZslDisablerQuirk());
        CaptureController controller = new CaptureController(new CharacteristicsWrapper(characteristics(caps, null)), executor);
        assertFalse(controller.reprocessingSupported);
        assertTrue(controller.zslDisabled);

        int[] closed = {0};
        for (int i = 0; i < 4; i++) {
            // Four handles go into a ring that holds three, so the fourth enqueue closes the
            // oldest: 4 in, 3 kept, 1 closed.
            controller.burstQueue.enqueue((ImageHandle) () -> closed[0]++);
        }
        assertEquals(1, closed[0]); // the oldest left the three-image ring
        Surface surface = new Surface(new SurfaceTexture(0));
        controller.session = new CaptureSurface(surface);
        controller.pipeline = new ReprocessPipeline(ImageReader.newInstance(64, 48, ImageFormat.PRIVATE, 3));
        TaggedWrapper writerHolder = new TaggedWrapper(executor);
        controller.repeatingState = writerHolder;
        // close2 closes the three remaining images (closed goes from 1 to 4), empties the queue,
        // releases the surface, clears the holder's flag and nulls all three fields.
        controller.close2();
        assertEquals(4, closed[0]);
        assertTrue(controller.burstQueue.queue.isEmpty());
        assertFalse(surface.isValid());
        assertFalse(((AtomicBoolean) writerHolder.secondary).get());
        assertTrue(controller.session == null && controller.pipeline == null && controller.repeatingState == null);
        // A second close2 on the emptied controller must not throw.
        controller.close2(); // all null, queue empty: nothing to do
    }

    @Test
    public void firedReopenOpensTheCameraOnTheCameraExecutorUnlessCancelled() {
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics(null, null));
        TaggedWrapper compat = new TaggedWrapper(app, new TaggedWrapper((Handler) null));
        ExecutorTask task = new ExecutorTask(new TaskOwner(compat, "0", executor, stateCallback), executor);
        // run() does not open the camera itself; it queues exactly one task on the camera
        // executor.
        task.run();
        assertEquals(1, cameraThread.size());
        runCameraThread();
        assertEquals(Arrays.asList("opened"), seen);
        // With queued set, run() must leave the camera alone, so seen still holds a single
        // "opened".
        task.queued = true; // cancelled
        task.run();
        runCameraThread();
        assertEquals(Arrays.asList("opened"), seen);
    }

    /**
     * The session keeps the last callback and handler it was given and returns 7 from the
     * repeating and burst calls, so a test can see that the id passes through the wrapper.
     */
    static class RecordingSession extends CameraCaptureSession {
        CaptureCallback callback;
        Handler handler;

        int record(CaptureCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
            return 7;
        }

        @Override public int captureBurst(List<CaptureRequest> r, CaptureCallback c, Handler h) { return record(c, h); }
        @Override public int setRepeatingRequest(CaptureRequest r, CaptureCallback c, Handler h) { return record(c, h); }
        @Override public int setRepeatingBurst(List<CaptureRequest> r, CaptureCallback c, Handler h) { return record(c, h); }
        @Override public int capture(CaptureRequest r, CaptureCallback c, Handler h) { return 0; }
        @Override public CameraDevice getDevice() { return null; }
        @Override public void prepare(Surface s) { }
        @Override public void prepare(int n, Surface s) { }
        @Override public void tearDown(Surface s) { }
        @Override public void finalizeOutputConfigurations(List<OutputConfiguration> c) { }
        @Override public void stopRepeating() { }
        @Override public void abortCaptures() { }
        @Override public boolean isReprocessable() { return false; }
        @Override public Surface getInputSurface() { return null; }
        @Override public void close() { }
    }

    @Test
    public void captureRequestsGoOutWithCallbacksRunOnTheExecutor() throws Exception {
        RecordingSession session = new RecordingSession();
        Handler handler = new Handler(Looper.getMainLooper());
        TaggedWrapper compat = new TaggedWrapper(session, new HandlerHolder(handler));
        CameraCaptureSession.CaptureCallback user = new CameraCaptureSession.CaptureCallback() {
            @Override public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) { seen.add("completed"); }
            @Override public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest r, CaptureResult p) { seen.add("progressed"); }
            @Override public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) { seen.add("failed"); }
        };
        // All three calls return the session's 7.
        assertEquals(7, compat.setRepeatingRequest2(null, executor, user));
        assertEquals(7, compat.setRepeatingBurst2(Collections.emptyList(), executor, user));
        assertEquals(7, compat.captureBurst2(Collections.emptyList(), executor, user));
        assertSame(handler, session.handler);
        // The session receives a CaptureCallbackAdapter around the user callback, not the callback
        // itself.
        CaptureCallbackAdapter wrapped = (CaptureCallbackAdapter) session.callback;
        assertSame(user, wrapped.callback);

        wrapped.onCaptureCompleted(session, null, null);
        wrapped.onCaptureProgressed(session, null, null);
        wrapped.onCaptureFailed(session, null, null);
        // Calling the adapter only queues work; the user callback runs when the camera thread is
        // drained, keeping the order of calls.
        assertTrue(seen.isEmpty());
        runCameraThread();
        assertEquals(Arrays.asList("completed", "progressed", "failed"), seen);
        // A null session is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaggedWrapper((CameraCaptureSession) null, new HandlerHolder(null)));
    }

    @Test
    public void cameraManagerCompatOpensReadsAndForwardsAvailability() throws Exception {
        CameraManager manager = app.getSystemService(CameraManager.class);
        CameraCharacteristics cc = characteristics(null, null);
        shadowOf(manager).addCamera("0", cc);
        TaggedWrapper params = new TaggedWrapper((Handler) null);
        TaggedWrapper compat = new TaggedWrapper(app, params);
        // A null executor or a null state callback is rejected before any open is attempted.
        assertThrows(NullPointerException.class, () -> compat.openCamera2("0", null, stateCallback));
        assertThrows(NullPointerException.class, () -> compat.openCamera2("0", executor, null));
        compat.openCamera2("0", executor, stateCallback);
        // Draining delivers onOpened, which is the "opened" entry in the final list.
        runCameraThread();
        assertSame(cc, compat.getCameraCharacteristics2("0"));
        assertTrue(compat.getCameraIdList().isEmpty());

        CameraManager.AvailabilityCallback user = new CameraManager.AvailabilityCallback() {
            @Override public void onCameraAvailable(String id) { seen.add("+" + id); }
            @Override public void onCameraUnavailable(String id) { seen.add("-" + id); }
        };
        // params.primary is the map from each user callback to its wrapper.
        Map wrappers = (Map) params.primary;
        // A null executor throws with this message and leaves the map empty.
        assertEquals("executor was null", assertThrows(IllegalArgumentException.class,
                () -> compat.registerAvailabilityCallback2(null, user)).getMessage());
        assertTrue(wrappers.isEmpty());
        compat.registerAvailabilityCallback2(Runnable::run, user);
        compat.registerAvailabilityCallback2(Runnable::run, user);
        // Registering the same callback twice keeps a single wrapper.
        assertEquals(1, wrappers.size());
        CameraManager.AvailabilityCallback wrapper = (CameraManager.AvailabilityCallback) wrappers.get(user);
        // The manager reports the new camera through the main looper, which runCameraThread idles,
        // so "+1" reaches the user callback.
        shadowOf(manager).addCamera("1", cc);
        runCameraThread();
        compat.removeAvailabilityCallback(user);
        shadowOf(manager).removeCamera("1");
        // Once removed, the wrapper drops calls, so no "-1" is recorded.
        wrapper.onCameraUnavailable("1"); // a late call on the removed wrapper is dropped
        runCameraThread();
        assertEquals(Arrays.asList("opened", "+1"), seen);
        assertTrue(wrappers.isEmpty());
    }

    @Implements(CameraManager.class)
    public static class RefusingCameraManager {
        @Implementation
        protected void openCamera(String id, CameraDevice.StateCallback callback, Handler handler) throws CameraAccessException {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
        }

        @Implementation
        protected CameraCharacteristics getCameraCharacteristics(String id) throws CameraAccessException {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
        }
    }

    @Test
    @Config(shadows = RefusingCameraManager.class)
    public void accessFailuresBecomeCameraAccessErrors() {
        TaggedWrapper compat = new TaggedWrapper(app, new TaggedWrapper((Handler) null));
        // The checked CameraAccessException is wrapped in a CameraAccessError and kept as its
        // cause.
        CameraAccessError error = assertThrows(CameraAccessError.class, () -> compat.openCamera2("0", executor, stateCallback));
        assertTrue(error.getCause() instanceof CameraAccessException);
        assertThrows(CameraAccessError.class, () -> compat.getCameraCharacteristics2("0"));
    }

    /**
     * It wraps each use case in an R0_2, passes the list and camera to a TaskRunner built with 2,
     * and casts the result of invoke to Boolean.
     */
    private static boolean supports(j0_2 camera, long... useCases) {
        List<R0_2> configs = new ArrayList<>();
        for (long useCase : useCases) {
            configs.add(new R0_2(useCase));
        }
        return (Boolean) new TaskRunner(2, camera, configs).invoke();
    }

    @Test
    public void outputSizeCorrectorAndStreamUseCases() {
        TaggedWrapper corrector = new TaggedWrapper("0");
        // With no quirk registered, primary is null and secondary is an OutputSizeLookup for the
        // given camera id.
        assertNull(corrector.primary);
        assertEquals("0", ((OutputSizeLookup) corrector.secondary).cameraId);
        ExtraSupportedOutputSizeQuirk quirk = new ExtraSupportedOutputSizeQuirk();
        DeviceQuirkRegistry.all.quirks.add(quirk);
        // A wrapper built after the quirk is registered takes it as primary.
        assertSame(quirk, new TaggedWrapper("1").primary);

        CameraCharacteristics.Key<long[]> key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
        assertFalse(supports(new j0_2(new q.j_2(characteristics(key, null))), 1)); // the camera lists none
        j0_2 camera = new j0_2(new q.j_2(characteristics(key, new long[] {1, 2, 3})));
        // {1, 3} is a subset of {1, 2, 3} and so is supported. An empty request is also supported,
        // while 5 is not listed, so {1, 5} is not.
        assertTrue(supports(camera, 1, 3));
        assertTrue(supports(camera));
        assertFalse(supports(camera, 1, 5));
        // At SDK 32 even a listed use case is reported unsupported; the finally block sets SDK_INT
        // to 35 even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertFalse(supports(camera, 1));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
