/*
 * Holds an immutable copy of a SettingsDataBuilder's values: the constructor copies each builder
 * field into the matching final field, so reassigning builder fields afterwards does not change
 * this object.
 */
package webview.pigeon;

import data.SettingsDataBuilder;

public final class SettingsData {

  public final String code;
  public final String message;
  public final String details;
  public final String type;
  public final SettingsInfo info;
  public final String url;
  public final Boolean isMainFrame;
  public final Boolean hasGesture;
  public final Boolean isRedirect;
  public final Integer statusCode;
  public final Integer errorCode;
  public SettingsData(SettingsDataBuilder builder) {
    this.code = builder.code;
    this.message = builder.message;
    this.details = builder.details;
    this.type = builder.type;
    // The cast throws ClassCastException when builder.info holds another type; a null info passes
    // through as null.
    this.info = (SettingsInfo) builder.info;
    this.url = builder.url;
    this.isMainFrame = builder.isMainFrame;
    this.hasGesture = builder.hasGesture;
    this.isRedirect = builder.isRedirect;
    this.statusCode = builder.statusCode;
    this.errorCode = builder.errorCode;
  }
}
