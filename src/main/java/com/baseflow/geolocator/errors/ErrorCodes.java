package com.baseflow.geolocator.errors;

/** The location plug-in's error codes: toString is the code Dart receives, toDescription() its description. */
public enum ErrorCodes {
   errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "An error occurred while acquiring the device's position."),
   locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled. Enable them to receive location updates.");

   private final String code;
   private final String description;

   ErrorCodes(String code, String description) {
      this.code = code;
      this.description = description;
   }

   public String toDescription() {
      return this.description;
   }

   @Override
   public String toString() {
      return this.code;
   }
}
