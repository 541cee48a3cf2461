package app.transport.model;

/** Where an event goes: the name of its transport backend. */
public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
