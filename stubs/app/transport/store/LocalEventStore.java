// Stands for DataTransport's event store and its synchronization guard (kept in memory).
package app.transport.store;

import app.transport.model.EventContext;
import app.transport.model.TransportEvent;
import app.transport.sync.SyncGuard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalEventStore implements SyncGuard {
    public final Map<String, List<TransportEvent>> events = new LinkedHashMap<>();

    public synchronized void runGuarded(PersistEventTask task) {
        task.run();
    }

    /** Called under runGuarded's lock. */
    public void persist(EventContext context, TransportEvent event) {
        events.computeIfAbsent(context.backendName, k -> new ArrayList<>()).add(event);
    }
}
