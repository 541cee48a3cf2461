package app.transport.scheduling;

import app.transport.model.EventContext;

/** Schedules the upload of a backend's stored events. */
public interface WorkScheduler {
    void schedule(EventContext context, int attempt);
}
