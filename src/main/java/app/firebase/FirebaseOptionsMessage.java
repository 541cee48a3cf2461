/*
 * A mutable holder filled field by field; authDomain comes from customAuthDomains, not the app's
 * options.
 */
package app.firebase;

/** Firebase options as sent by Dart. */
public final class FirebaseOptionsMessage {
    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
    public String databaseUrl;
    public String storageBucket;
    public String trackingId;
    public String authDomain;
}
