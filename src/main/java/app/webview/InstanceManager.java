package app.webview;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The WebView plug-in's Pigeon instance manager: the native objects Dart refers to, by identifier.
 * Dart picks the identifiers of the objects it creates; those created here count up from 65536.
 */
public final class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    private long nextIdentifier = 65536;

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    public Long identifierOf(Object instance) {
        return identifiers.get(instance);
    }

    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    public void addDartCreatedInstance(Object instance, long identifier) {
        identifiers.put(instance, identifier);
        instances.put(identifier, instance);
    }

    public long addHostCreatedInstance(Object instance) {
        long identifier = nextIdentifier++;
        addDartCreatedInstance(instance, identifier);
        return identifier;
    }
}
