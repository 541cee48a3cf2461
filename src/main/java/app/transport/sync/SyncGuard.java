package app.transport.sync;

/** Guards the event store's critical sections. */
public interface SyncGuard {
}
