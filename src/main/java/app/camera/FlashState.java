package app.camera;

/**
 * The flash state of a capture result.
 */
public enum FlashState {
    UNKNOWN
}
