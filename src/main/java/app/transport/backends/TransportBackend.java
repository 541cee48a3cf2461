package app.transport.backends;

/** A transport backend, looked up by name in the backend registry. */
public interface TransportBackend {
}
