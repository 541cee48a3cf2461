// Stand-in for the Dart side of an event stream: records every event and error it gets.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class RecordingSink implements EventChannel.EventSink {
    public final List<Object> events = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    @Override
    public void success(Object event) {
        events.add(event);
    }

    @Override
    public void error(String code, String message, Object details) {
        errors.add(code + ": " + message);
    }
}
