// Stands for DefaultScheduler's critical section: persist the event, schedule its upload.
package app.transport.store;

import app.transport.model.EventContext;
import app.transport.model.TransportEvent;
import app.transport.scheduling.EventScheduler;

public final class PersistEventTask implements Runnable {
    private final EventScheduler scheduler;
    private final EventContext context;
    private final TransportEvent event;

    public PersistEventTask(EventScheduler scheduler, EventContext context, TransportEvent event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        ((LocalEventStore) scheduler.guard).persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
    }
}
