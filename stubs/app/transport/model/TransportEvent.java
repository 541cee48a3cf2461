// Stands for DataTransport's EventInternal.
package app.transport.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lacks EventInternal's event and uptime timestamps.
 */
public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }
}
