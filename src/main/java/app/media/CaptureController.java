/*
 * Holds one camera's capture state in public fields: the constructor scans the camera's
 * capabilities for private reprocessing, records whether the quirk registry holds a
 * ZslDisablerQuirk, and creates the burst image queue. close2 tears down, in order, the session,
 * the repeating-state flag, the buffered images and the pipeline, nulling each so a repeat call
 * finds nothing left to release.
 */
package app.media;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;

import buffers.ImageRingBuffer;
import callbacks.IndexedAction;
import camcompat.CharacteristicsWrapper;
import camera.CaptureSurface;
import camera.ReprocessPipeline;
import exec.CameraTaskExecutor;
import imaging.ImageHandle;
import quirks.DeviceQuirkRegistry;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Per-camera capture state: reprocessing support, the quirk-driven ZSL switch and the
 * queue of buffered images.
 */
public final class CaptureController {

    public CaptureSurface session;
    public ReprocessPipeline pipeline;
    public TaggedWrapper repeatingState;
    public boolean hasPendingCapture = false;
    public boolean reprocessingSupported = false;
    public boolean zslDisabled = false;
    public final CharacteristicsWrapper characteristics;
    public final CameraTaskExecutor executor;
    public final ImageRingBuffer burstQueue;

    public CaptureController(CharacteristicsWrapper characteristics,
            CameraTaskExecutor executor) {
        this.characteristics = characteristics;
        this.executor = executor;

        // A null capabilities array leaves reprocessing unsupported; otherwise the scan stops at
        // the first match, so {0, PRIVATE_REPROCESSING} sets it true.
        int[] caps = (int[]) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        reprocessingSupported = false;
        if (caps != null) {
            for (int cap : caps) {
                if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING) {
                    reprocessingSupported = true;
                    break;
                }
            }
        }

        ZslDisablerQuirk zslQuirk = (ZslDisablerQuirk) DeviceQuirkRegistry.all.find(ZslDisablerQuirk.class);
        // Only the quirk's presence matters; none of its fields are read.
        zslDisabled = zslQuirk != null;

        burstQueue = new ImageRingBuffer(new IndexedAction(23));
    }

    /**
     * Releases the session, the repeating state, buffered images and the pipeline.
     */
    public void close2() {
        if (session != null) {
            session.close();
            session = null;
        }

        // Mark the repeating state as inactive
        if (repeatingState != null) {
            ((AtomicBoolean) repeatingState.secondary).set(false);
            // The cast above needs repeatingState to carry an AtomicBoolean in secondary, as the
            // kind-0 TaggedWrapper built from an executor does.
            repeatingState = null;
        }

        // Close buffered images
        closePendingImages();

        // Release pipeline if exists
        if (pipeline != null) {
            pipeline.release();
            pipeline = null;
        }
    }

    public void closePendingImages() {
        ImageHandle image;
        while (true) {
            // Emptiness is tested under the queue's lock, but dequeue runs after that lock is
            // released; the loop ends only once a check finds the queue empty, so an empty queue
            // returns at once.
            synchronized (burstQueue.lock) {
                if (((ArrayDeque) burstQueue.queue).isEmpty()) {
                    return;
                }
            }
            image = (ImageHandle) burstQueue.dequeue();
            image.close();
        }
    }
}
