package audio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import events.EventSink;

/** The audio plug-in as its players see it: the application context (null until attached) and the global events. */
public class PlayerRef {
   public Context context;
   public final EventSink events;

   public PlayerRef(Context context, EventSink events) {
      this.context = context;
      this.events = events;
   }

   public void log(String message) {
      this.events.success(event("audio.onLog", message));
   }

   /** The event map Dart reads: {"event": name, "value": value}. */
   public static Map<String, Object> event(String name, Object value) {
      Map<String, Object> event = new HashMap<>();
      event.put("event", name);
      event.put("value", value);
      return event;
   }
}
