// Stands for DataTransport's TransportBackend.
package app.transport.backends;

public interface TransportBackend {
}
