/*
 * All fields are public, mutable and nullable, so any field left unset stays null, including the
 * boxed flags and codes.
 */
package data;

/** The mutable builder that SettingsData copies. */
public final class SettingsDataBuilder {
    public String code;
    public String message;
    public String details;
    public String type;
    public Object info;
    public String url;
    public Boolean isMainFrame;
    public Boolean hasGesture;
    public Boolean isRedirect;
    public Integer statusCode;
    public Integer errorCode;
}
