package app.pigeon;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

/** The WebView plug-in's Pigeon error (AndroidWebKitError): a code, a message and details. */
public final class PigeonErrors extends RuntimeException {
    public final String code;
    public final Object details;

    private PigeonErrors(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static PigeonErrors createError(String code, String message, Object details) {
        return new PigeonErrors(code, message, details);
    }

    // Pigeon's reply to Dart for a host call that threw: the exception's class, text and stack.
    public static List<Object> wrap(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
