/*
 * Tests the scanner glue code. ForwardingFrameData delegates to an inner frame or falls back. A
 * preview surface request is answered from a Flutter SurfaceProducer. ErrorReporter maps scanner
 * start exceptions to error codes. ChannelDispatcher kinds 14 to 16 pass results and failure
 * messages on to their callbacks.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import app.camera.CaptureTags;
import app.camera.FlashState;
import app.camera.FocusState;
import app.scanner.CameraOpenException;
import app.scanner.NoCameraException;
import app.scanner.ScannerAlreadyStartedException;
import io.flutter.plugin.common.RecordingResult;
import io.flutter.view.TextureRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.camera.core.SurfaceRequest;

@RunWith(RobolectricTestRunner.class)
public class ScannerGlueTest {
    @Test
    public void captureResultForwardsToTheInnerResultOrFallsBack() {
        CaptureTags tags = new CaptureTags();
        // Without an inner frame, tags and timestamp come from the constructor, and the focus and
        // flash states are UNKNOWN.
        ForwardingFrameData alone = new ForwardingFrameData(null, tags, 42);
        assertSame(tags, alone.getTags());
        assertEquals(42, alone.getTimestamp());
        assertEquals(FocusState.UNKNOWN, alone.getFocusState());
        assertEquals(FlashState.UNKNOWN, alone.getFlashState());
        // A timestamp of -1 means it has none of its own, so the inner frame's 42 is used. Without
        // an inner frame, the same case throws.
        assertEquals(42, new ForwardingFrameData(alone, tags, -1).getTimestamp());
        IllegalStateException none = assertThrows(IllegalStateException.class,
                () -> new ForwardingFrameData(null, tags, -1).getTimestamp());
        assertEquals("No timestamp is available.", none.getMessage());
    }

    @Test
    public void previewRequestIsAnsweredWithTheProducersSurfaceAtItsSize() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> producerCalls = new ArrayList<>();
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            @Override public void setCallback(Callback callback) { producerCalls.add(callback); }
            @Override public void setSize(int width, int height) { producerCalls.add(width + "x" + height); }
            @Override public Surface getSurface() { return surface; }
        };
        SurfaceRequest request = new SurfaceRequest(new Size(1280, 720));

        // The producer's first call registers the callback, and the second sets the request's
        // 1280x720 size; the request then holds the producer's surface.
        new ChannelDispatcher(new V4.n_2(), producer).onSurfaceRequested(request);

        assertEquals("1280x720", producerCalls.get(1));
        assertSame(surface, request.surface);
        // Flutter cleans the surface up: the camera lets go of it and it is released.
        ((TextureRegistry.SurfaceProducer.Callback) producerCalls.get(0)).onSurfaceCleanup();
        // The release is awaited by polling up to 500 times at 10 ms, about five seconds, before
        // the surface is checked.
        for (int i = 0; i < 500 && surface.isValid(); i++) {
            Thread.sleep(10);
        }
        assertFalse(surface.isValid());
    }

    /**
     * Runs ErrorReporter against a fresh result and returns the error code it reported.
     */
    private static String report(Exception e) {
        RecordingResult result = new RecordingResult();
        new ErrorReporter(e, result).run();
        return result.errorCode;
    }

    @Test
    public void scannerStartFailuresBecomeScannerErrors() {
        assertEquals("MOBILE_SCANNER_ALREADY_STARTED_ERROR", report(new ScannerAlreadyStartedException()));
        assertEquals("MOBILE_SCANNER_CAMERA_ERROR", report(new CameraOpenException()));
        assertEquals("MOBILE_SCANNER_NO_CAMERA_ERROR", report(new NoCameraException()));
        // Any other exception maps to the generic code.
        assertEquals("MOBILE_SCANNER_GENERIC_ERROR", report(new IllegalStateException("boom")));
    }

    @Test
    public void scannerResultsAndFailuresReachTheirCallbacks() {
        List<Object> got = new ArrayList<>();
        // A failure passes on the exception's message, or the exception's class name when it has
        // no message; a success passes on its value unchanged.
        new ChannelDispatcher(16, (V4.o_2) got::add).onFailure(new Exception("no frame"));
        new ChannelDispatcher(16, (V4.o_2) got::add).onFailure(new Exception());
        new ChannelDispatcher(14, (V4.g_2) got::add).onSuccess("4006381333931");
        new ChannelDispatcher(15, (A5.a_2) got::add).onSuccess("done");
        assertEquals(Arrays.asList("no frame", "java.lang.Exception", "4006381333931", "done"), got);
    }
}
