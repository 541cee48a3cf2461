package app.camera;

/**
 * The auto-focus state of a capture result.
 */
public enum FocusState {
    UNKNOWN
}
