package app.camera;

/**
 * A camera frame's capture metadata: its tags, 3A and flash states and sensor timestamp.
 */
public interface CaptureResult {
    CaptureTags getTags();

    FocusState getFocusState();

    long getTimestamp();

    ExposureState getExposureState();

    WhiteBalanceState getWhiteBalanceState();

    FlashState getFlashState();
}
