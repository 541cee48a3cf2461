// Stand-in for the Dart side of a method call: records the one answer it gets.
package io.flutter.plugin.common;

import app.tasks.ReplyCallback;

public class RecordingResult extends ReplyCallback {
    public boolean done;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void success(Object result) {
        done = true;
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        done = true;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override
    public void notImplemented() {
        done = true;
        notImplemented = true;
    }
}
