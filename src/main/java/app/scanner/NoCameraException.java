package app.scanner;

/**
 * The device has no camera to scan with.
 */
public final class NoCameraException extends Exception {
}
