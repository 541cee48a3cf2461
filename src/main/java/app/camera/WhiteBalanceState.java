package app.camera;

/**
 * The auto-white-balance state of a capture result.
 */
public enum WhiteBalanceState {
    UNKNOWN
}
