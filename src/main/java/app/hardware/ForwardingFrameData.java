/*
 * Presents capture metadata as a CaptureResult. Each state query is forwarded to a wrapped result
 * when one is held, and falls back to an UNKNOWN state or the stored timestamp when the wrapped
 * result is null. The three-argument constructor supplies the delegate, tags and timestamp. The
 * single-argument constructor stores its argument in the same delegate field and a new
 * StringBuilder in the tags field.
 */
package app.hardware;

import app.camera.CaptureResult;
import app.camera.CaptureTags;
import app.camera.ExposureState;
import app.camera.FlashState;
import app.camera.FocusState;
import app.camera.WhiteBalanceState;

public final class ForwardingFrameData implements CaptureResult {
    public long timestamp;
    public final Object activity;
    public final Object client;

    public ForwardingFrameData(ProviderFactory delegate) {
        this.activity = delegate;
        this.client = new StringBuilder();
    }

    public ForwardingFrameData(CaptureResult delegate, CaptureTags tags, long timestamp) {
        this.activity = delegate;
        this.client = tags;
        this.timestamp = timestamp;
    }

    @Override
    public CaptureTags getTags() {
        return (CaptureTags) this.client;
    }

    @Override
    public FocusState getFocusState() {
        CaptureResult delegate = (CaptureResult) this.activity;
        return delegate != null ? delegate.getFocusState() : FocusState.UNKNOWN;
    }

    @Override
    public long getTimestamp() {
        CaptureResult delegate = (CaptureResult) this.activity;
        // The delegate's timestamp wins. The stored value is used only when there is no delegate,
        // and -1 there means none: a stored 5000 returns 5000, while -1 throws.
        if (delegate != null) return delegate.getTimestamp();
        long stamp = this.timestamp;
        if (stamp != -1) return stamp;
        throw new IllegalStateException("No timestamp is available.");
    }

    @Override
    public ExposureState getExposureState() {
        CaptureResult delegate = (CaptureResult) this.activity;
        return delegate != null ? delegate.getExposureState() : ExposureState.UNKNOWN;
    }

    @Override
    public WhiteBalanceState getWhiteBalanceState() {
        CaptureResult delegate = (CaptureResult) this.activity;
        return delegate != null ? delegate.getWhiteBalanceState() : WhiteBalanceState.UNKNOWN;
    }

    @Override
    public FlashState getFlashState() {
        CaptureResult delegate = (CaptureResult) this.activity;
        return delegate != null ? delegate.getFlashState() : FlashState.UNKNOWN;
    }
}
