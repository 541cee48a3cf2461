// Stands for DataTransport's DefaultScheduler.
package app.transport.scheduling;

import app.tasks.BackgroundTask;
import app.transport.api.ScheduleCallback;
import app.transport.model.EventContext;
import app.transport.model.TransportEvent;
import app.transport.sync.SyncGuard;

import backends.MetadataRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final MetadataRegistry backendRegistry;
    public final SyncGuard guard;
    public final WorkScheduler workScheduler;
    private final Executor executor;

    public EventScheduler(Executor executor, MetadataRegistry backendRegistry, WorkScheduler workScheduler, SyncGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

    public void schedule(EventContext context, TransportEvent event, ScheduleCallback callback) {
        // Any kind outside BackgroundTask's 0 to 12 runs event scheduling.
        executor.execute(new BackgroundTask(this, context, callback, event, 13));
    }
}
