package io.flutter.plugins.firebase.crashlytics;

/** An error thrown in Dart, recorded with the Dart stack trace. */
public class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
