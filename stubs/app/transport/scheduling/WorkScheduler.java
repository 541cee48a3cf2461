// Stands for DataTransport's WorkScheduler.
package app.transport.scheduling;

import app.transport.model.EventContext;

public interface WorkScheduler {
    void schedule(EventContext context, int attempt);
}
