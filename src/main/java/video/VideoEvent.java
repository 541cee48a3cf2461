package video;

import java.util.HashMap;

/** A video player event as Dart reads it: {"event": name, ...values}. */
public class VideoEvent extends HashMap<String, Object> {
   public VideoEvent(String event) {
      put("event", event);
   }
}
