package app.camera;

/**
 * The auto-exposure state of a capture result.
 */
public enum ExposureState {
    UNKNOWN
}
