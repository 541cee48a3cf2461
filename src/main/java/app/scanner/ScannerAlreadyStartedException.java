package app.scanner;

/**
 * The scanner was started while already running.
 */
public final class ScannerAlreadyStartedException extends Exception {
}
