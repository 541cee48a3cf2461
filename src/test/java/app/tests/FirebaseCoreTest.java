/*
 * Runs FirebaseCoreHandler.initializeApp to completion through TaskAwaiter and checks both its
 * reply and its side effects on the app registry. The first test confirms that the reply echoes
 * the name and options and that the auth domain is stored in the static customAuthDomains map. It
 * then shows that app "a" really exists, because initialising that name again throws. The second
 * test shows that an empty API key fails the task and leaves neither a domain entry nor an app
 * behind.
 */
package app.tests;

import static org.junit.Assert.*;

import android.content.Context;

import app.firebase.AppInitResult;
import app.firebase.FirebaseCoreHandler;
import app.firebase.FirebaseOptionsMessage;
import app.firebase.app.AppInstance;
import app.firebase.app.AppOptions;
import app.support.TaskAwaiter;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the API key varies between tests. The other option fields are fixed, non-empty values
     * that the first test expects to see echoed back.
     */
    private static FirebaseOptionsMessage options(String apiKey) {
        FirebaseOptionsMessage options = new FirebaseOptionsMessage();
        options.apiKey = apiKey;
        options.appId = "1:1:android:1";
        options.projectId = "p";
        options.authDomain = "d";
        return options;
    }

    @Test
    public void initializesNamedAppAndRepliesItsOptions() throws Exception {
        AppInitResult result = (AppInitResult) TaskAwaiter.await(new FirebaseCoreHandler(context).initializeApp("a", options("k")));
        // The final "d" comes from the static map keyed by app name, not from the reply. It shows
        // the handler records the auth domain as a side effect.
        assertEquals(List.of("a", "k", "1:1:android:1", "p", "d", "d"), List.of(result.name, result.options.apiKey, result.options.appId,
                result.options.projectId, result.options.authDomain, FirebaseCoreHandler.customAuthDomains.get("a")));
        // Initialising a name that already exists throws IllegalStateException. Reaching fail
        // would mean the handler never created app "a".
        try {
            AppInstance.initialize(new AppOptions("x", "k", null, null, null, null, null), context, "a");
            fail("app a was not created");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void emptyApiKeyFailsAndCreatesNothing() throws Exception {
        try {
            TaskAwaiter.await(new FirebaseCoreHandler(context).initializeApp("b", options("")));
            fail();
        } catch (ExecutionException e) {
            // The task's ExecutionException wraps the validation failure, so the message is read
            // from its cause.
            assertEquals("ApiKey must be set.", e.getCause().getMessage());
        }
        assertNull(FirebaseCoreHandler.customAuthDomains.get("b"));
        // This succeeds only because the failed call created no app named "b". If it had, this
        // line would throw IllegalStateException as in the first test.
        assertEquals("b", AppInstance.initialize(new AppOptions("x", "k", null, null, null, null, null), context, "b").name);
    }
}
