// Stand-in for the Dart side of a method call: records the one answer it gets.
package io.flutter.plugin.common;

public class RecordingResult extends G4.h_2 {
    public boolean done;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void c(Object result) {
        done = true;
        value = result;
    }

    @Override
    public void b(String code, String message, Object details) {
        done = true;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override
    public void a() {
        done = true;
        notImplemented = true;
    }
}
