// Stands for firebase-common's DefaultHeartBeatController, built by its component factory.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import suppliers.DependencySupplier;

/**
 * Only keeps its arguments, with no heartbeat storage, registering or header building.
 */
public final class DefaultHeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<Object> consumers;
    public final DependencySupplier userAgentPublisher;
    public final Executor backgroundExecutor;

    public DefaultHeartBeatController(Context context, String persistenceKey, Set<Object> consumers, DependencySupplier userAgentPublisher, Executor backgroundExecutor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentPublisher = userAgentPublisher;
        this.backgroundExecutor = backgroundExecutor;
    }
}
