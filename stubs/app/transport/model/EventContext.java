// Stands for DataTransport's TransportContext.
package app.transport.model;

/**
 * Carries only the backend name, without TransportContext's extras and priority.
 */
public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
