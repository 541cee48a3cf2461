/*
 * Each m wraps one MethodChannel.Result. b sends success with a map built from a Location, and a
 * sends an error using the enum's code and its description.
 */
package j5;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;
import io.flutter.plugin.common.MethodChannel;
import com.baseflow.geolocator.errors.ErrorCodes;

/** Answers a location call: b gives the position (null when none is known), a the error code. */
public final class m {
   private final MethodChannel.Result result;

   public m(MethodChannel.Result result) {
      this.result = result;
   }

   public void b(Location location) {
      if (location == null) {
         this.result.success(null);
         return;
      }
      // The keys are the names Dart reads. The float getters are widened to double, so every value
      // except timestamp is a double. Timestamp is the fix time as a long, in milliseconds since
      // the epoch.
      Map<String, Object> position = new HashMap<>();
      position.put("latitude", location.getLatitude());
      position.put("longitude", location.getLongitude());
      position.put("timestamp", location.getTime());
      position.put("accuracy", (double) location.getAccuracy());
      position.put("altitude", location.getAltitude());
      position.put("heading", (double) location.getBearing());
      position.put("speed", (double) location.getSpeed());
      this.result.success(position);
   }

   public void a(ErrorCodes error) {
      // No details object is sent.
      this.result.error(error.toString(), error.toDescription(), null);
   }
}
