/*
 * Checks event scheduling and backend discovery for a data transport runtime under Robolectric.
 * Backends are declared by publishing a service entry in the shadow package manager whose metadata
 * lists backend names; discovery and the metadata registry resolve names from that entry. The
 * scheduler runs on an inline executor, so storing and uploading happen before schedule returns.
 * The last test checks that the factories build a new object on each get while sharing what their
 * suppliers cache.
 */
package app.tests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import app.media.InstanceHolder;
import app.media.TaggedWrapper;
import app.transport.model.EventContext;
import app.transport.model.TransportEvent;
import app.transport.scheduling.EventScheduler;
import app.transport.store.LocalEventStore;

import backends.ContextCreator;
import backends.MetadataRegistry;
import clients.ServiceClient;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import creation.ContextFactorySupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import services.ServiceHandle;
import wiring.CachedSupplier;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTransportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The metadata key is "backend:" plus the factory class name, and its value is a
     * comma-separated list of backend names.
     */
    private void registerBackends(String names) {
        ServiceInfo info = new ServiceInfo();
        info.packageName = context.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        info.metaData = new Bundle();
        info.metaData.putString("backend:" + CctBackendFactory.class.getName(), names);
        shadowOf(context.getPackageManager()).addOrUpdateService(info);
    }

    @Test
    public void schedulesEventOnRegisteredBackendAndRejectsUnknownOne() {
        registerBackends("cct");
        LocalEventStore store = new LocalEventStore();
        List<String> uploads = new ArrayList<>();
        MetadataRegistry registry = new MetadataRegistry(context, new ContextCreator(context));
        // The upload callback records the backend name and the attempt number it was given.
        EventScheduler scheduler = new EventScheduler(Runnable::run, registry, (ctx, attempt) -> uploads.add(ctx.backendName + " " + attempt), store);
        List<Exception> outcomes = new ArrayList<>();
        // The outcome callback gets null when scheduling succeeds.
        scheduler.schedule(new EventContext("cct"), new TransportEvent("FIREPERF", new byte[] {1}, Map.of("a", "b")), outcomes::add);
        assertNull(outcomes.get(0));
        TransportEvent stored = store.events.get("cct").get(0);
        assertEquals("b", stored.metadata.get("a"));
        // The scheduler adds an sdk-version entry next to the caller's own metadata.
        assertEquals("35", stored.metadata.get("sdk-version"));
        assertEquals(List.of("cct 1"), uploads);

        scheduler.schedule(new EventContext("nope"), new TransportEvent("x", new byte[0], Map.of()), outcomes::add);
        // An unknown backend is reported through the callback, and nothing is stored or uploaded
        // for it.
        assertEquals("Transport backend 'nope' is not registered", ((IllegalArgumentException) outcomes.get(1)).getMessage());
        assertEquals(Set.of("cct"), store.events.keySet());
        assertEquals(1, uploads.size());
    }

    @Test
    public void discoversBackendFactoriesFromServiceMetadata() {
        // Names are split on commas with surrounding spaces dropped, so " x" resolves as "x".
        registerBackends("cct, x");
        TaggedWrapper discovery = new TaggedWrapper(context);
        assertNotNull(discovery.getBackendFactory("cct"));
        assertNotNull(discovery.getBackendFactory("x"));
        // A name not in the list gives null rather than an error.
        assertNull(discovery.getBackendFactory("other"));
    }

    @Test
    public void noDiscoveryServiceGivesNoBackends() {
        TaggedWrapper discovery = new TaggedWrapper(context);
        assertNull(discovery.getBackendFactory("cct"));
        registerBackends("cct");
        assertNull(discovery.getBackendFactory("cct"));  // the empty map stays cached
    }

    @Test
    public void factoriesBuildNewObjectsFromTheirSuppliers() {
        InstanceHolder dispatcher = new InstanceHolder(EmptyCoroutineContext.INSTANCE);
        TaggedWrapper fetcherFactory = new TaggedWrapper(new CachedSupplier(() -> new ServiceHandle("1:1:android:1")), dispatcher, 8);
        // Two gets give two distinct clients, while the cached supplier hands both the same app
        // info.
        ServiceClient first = (ServiceClient) fetcherFactory.get();
        ServiceClient second = (ServiceClient) fetcherFactory.get();
        assertNotSame(first, second);
        assertSame(first.appInfo, second.appInfo);
        // The blocking context is the one held by the dispatcher holder.
        assertSame(EmptyCoroutineContext.INSTANCE, first.blockingContext);

        InstanceHolder appContext = new InstanceHolder(context);
        TaggedWrapper registryFactory = new TaggedWrapper(appContext, new ContextFactorySupplier(appContext), 0);
        // Each get builds a new registry from the same context.
        assertNotSame(registryFactory.get(), registryFactory.get());
        registerBackends("cct");
        // A registry built after the backend is declared resolves it.
        assertNotNull(((MetadataRegistry) registryFactory.get()).get("cct"));
    }
}
