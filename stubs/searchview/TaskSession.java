// Stands for Crashlytics' UserMetadata: user id, custom keys and rollout assignments, stored per session.
package searchview;

import app.crash.metadata.SessionMetadataStore;
import app.tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskSession {
    public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
    public final SessionMetadataStore metadataStore;
    public final Map<String, String> customKeys = Collections.synchronizedMap(new HashMap<>());
    public final List<Map<String, Object>> rollouts = new CopyOnWriteArrayList<>();
    private final Executor diskWriteWorker;

    public TaskSession(SessionMetadataStore metadataStore, Executor diskWriteWorker) {
        this.metadataStore = metadataStore;
        this.diskWriteWorker = diskWriteWorker;
    }

    /** A new session starts: a snapshot of the metadata is written to its files on the disk worker. */
    public void setNewSession(String sessionId) {
        diskWriteWorker.execute(new BackgroundTask(this, sessionId, new HashMap<>(customKeys), new ArrayList<>(rollouts), 3));
    }
}
