// Stands for DataTransport's MetadataBackendRegistry.
package backends;

import android.content.Context;

import app.media.TaggedWrapper;
import app.transport.backends.TransportBackend;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;
import java.util.Map;

// The factory is found through the discovery service's meta-data (TaggedWrapper kind 15); each backend is made once.
public final class MetadataRegistry {
    private final TaggedWrapper discovery;
    private final ContextCreator creator;
    private final Map<String, TransportBackend> backends = new HashMap<>();

    public MetadataRegistry(Context context, ContextCreator creator) {
        this.discovery = new TaggedWrapper(context);
        this.creator = creator;
    }

    /** Null when no factory is registered under the name. */
    public synchronized TransportBackend get(String name) {
        TransportBackend backend = backends.get(name);
        if (backend == null) {
            CctBackendFactory factory = discovery.getBackendFactory(name);
            if (factory == null) {
                return null;
            }
            backend = factory.create(creator.applicationContext);
            backends.put(name, backend);
        }
        return backend;
    }
}
