package l2;

/** The location plug-in's error codes: toString is the code Dart receives, a() its description. */
public enum b_2 {
   errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "An error occurred while acquiring the device's position."),
   locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled. Enable them to receive location updates.");

   private final String code;
   private final String description;

   b_2(String code, String description) {
      this.code = code;
      this.description = description;
   }

   public String a() {
      return this.description;
   }

   @Override
   public String toString() {
      return this.code;
   }
}
