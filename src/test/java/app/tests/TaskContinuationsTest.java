/*
 * ChannelDispatcher takes an int kind and one captured object, and it is then used as several
 * callback types: a continuation (then), a completion listener (onComplete), a function (apply)
 * and a component factory (create). Each test pins the behaviour of one kind and method pair. Kind
 * 0 is used three times with different captured objects and different methods: a Runnable with
 * then, an unused object with apply, and a Qualified executor key with create.
 */
package app.tests;

import static org.junit.Assert.*;

import android.content.Context;

import app.firebase.app.AppInstance;
import app.firebase.app.AppOptions;
import app.hardware.ChannelDispatcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import suppliers.DependencySupplier;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

@RunWith(RobolectricTestRunner.class)
public class TaskContinuationsTest {
    /**
     * Builds an unsuccessful task directly by completing it with a null result and the given
     * exception.
     */
    private static Task failed(Exception e) {
        Task task = new Task();
        task.complete(null, e);
        return task;
    }

    @Test
    public void reportSentDeletesItsFileAndFailureKeepsIt() throws Exception {
        File report = File.createTempFile("report", ".json");
        ChannelDispatcher sent = new ChannelDispatcher(7, new Object());
        // A successful task carrying a report returns true, and the report's file is gone
        // afterwards.
        assertEquals(true, sent.then(Tasks.forResult(new CrashlyticsReportWithSessionId("s1", report))));
        assertFalse(report.exists());
        // A failed task returns false. The file was already deleted above, so this checks only the
        // return value.
        assertEquals(false, sent.then(failed(new RuntimeException("no transport"))));
    }

    @Test
    public void otherContinuationKinds() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // The continuation returns null and counts the captured latch down once, from 1 to 0.
        assertNull(new ChannelDispatcher(8, latch).then(Tasks.forResult(null)));
        assertEquals(0, latch.getCount());

        Task next = Tasks.forResult("next");
        // The same task object the supplier returned is passed straight back, not wrapped in a new
        // task.
        assertSame(next, new ChannelDispatcher(9, (M3.k_2) () -> next).then(Tasks.forResult(null)));

        boolean[] ran = {false};
        // The runnable runs, and the continuation returns a new task that completed successfully
        // with a null result.
        Task done = (Task) new ChannelDispatcher(0, (Runnable) () -> ran[0] = true).then(Tasks.forResult(null));
        assertTrue(ran[0] && done.isSuccessful());
        assertNull(done.getResult());

        int[] closed = {0};
        // onComplete calls the captured closer even though the task failed, and it calls it
        // exactly once.
        new ChannelDispatcher(17, (B4.d_2) () -> closed[0]++).onComplete(failed(new RuntimeException()));
        assertEquals(1, closed[0]);
    }

    @Test
    public void sessionEventIsEncodedAsJsonBytes() {
        // apply turns the session event into UTF-8 JSON bytes. The expected string fixes both the
        // field names and their order.
        Object bytes = new ChannelDispatcher(0, new Object()).apply(new n4.N_2(n4.N_2.Type.SESSION_START, "s", "f", 2));
        assertEquals("{\"eventType\":\"SESSION_START\",\"sessionData\":{\"sessionId\":\"s\",\"firstSessionId\":\"f\",\"sessionIndex\":2}}",
                new String((byte[]) bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void heartBeatControllerIsBuiltFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        AppInstance app = AppInstance.initialize(new AppOptions("1:1:android:1", "k", null, null, null, null, null), context, "hb");
        // The dispatcher captures this qualifier, and the container returns the executor only for
        // an equal qualifier.
        Qualified background = Qualified.qualified(Deprecated.class, Executor.class);
        Executor executor = Runnable::run;
        DependencySupplier publisher = () -> null;
        // A stub container answers each lookup the factory makes. get(Class) returns the context
        // for Context and the app for any other class. setOf and getProvider answer only the
        // HeartBeatConsumer set and the UserAgentPublisher provider, and return null for anything
        // else.
        ComponentContainer container = new ComponentContainer() {
            public Object get(Class<?> type) { return type == Context.class ? context : app; }
            public Set<Object> setOf(Qualified type) { return type.equals(Qualified.unqualified(HeartBeatConsumer.class)) ? Set.of("consumer") : null; }
            public DependencySupplier getProvider(Class<?> type) { return type == UserAgentPublisher.class ? publisher : null; }
            public Object get(Qualified type) { return type.equals(background) ? executor : null; }
        };
        DefaultHeartBeatController controller = (DefaultHeartBeatController) new ChannelDispatcher(0, background).create(container);
        // Each controller field must be the exact object the container supplied. The persistence
        // key must match a fixed string the factory derives from the app.
        assertEquals(List.of(context, "aGI+MToxOmFuZHJvaWQ6MQ", Set.of("consumer"), publisher, executor), List.of(controller.context,
                controller.persistenceKey, controller.consumers, controller.userAgentPublisher, controller.backgroundExecutor));
    }
}
