/*
 * Runs one of two deferred calls chosen by kind. Kind 10 delivers an error to a reply callback.
 * Kind 14 copies a Firebase app's options into the message sent back to Dart and completes the
 * pending initializeApp result. The captured values are cast according to the kind, so a task
 * built with values that do not match its kind throws ClassCastException when run. Any other kind
 * does nothing.
 */
package app.dispatch;

import app.async.PendingResult;
import app.firebase.AppInitResult;
import app.firebase.FirebaseCoreHandler;
import app.firebase.FirebaseOptionsMessage;
import app.firebase.app.AppInstance;
import app.firebase.app.AppOptions;
import app.tasks.ReplyCallback;

/** A deferred call over three captured values; the kind selects it. */
public final class DispatchTask implements Runnable {
    /**
     * What each of the three values holds depends on kind; kind 14 never reads first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // An error reply (reply, code, message) delivered on the thread this is posted to.
                ((ReplyCallback) first).error((String) second, (String) third, null);
                break;
            case 14: {
                // Completes a Firebase app's init response (coreHandler, app, pending result).
                AppInstance app = (AppInstance) second;
                AppOptions appOptions = app.options;
                FirebaseOptionsMessage options = new FirebaseOptionsMessage();
                options.apiKey = appOptions.apiKey;
                options.appId = appOptions.appId;
                options.messagingSenderId = appOptions.messagingSenderId;
                options.projectId = appOptions.projectId;
                options.databaseUrl = appOptions.databaseUrl;
                options.storageBucket = appOptions.storageBucket;
                options.trackingId = appOptions.trackingId;
                // The auth domain is not among the app's options; it is looked up by app name and
                // stays null when no custom domain was stored for that name.
                options.authDomain = FirebaseCoreHandler.customAuthDomains.get(app.name);
                ((PendingResult) third).complete(new AppInitResult(app.name, options));
                break;
            }
        }
    }
}
