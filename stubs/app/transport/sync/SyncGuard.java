// Stands for DataTransport's SynchronizationGuard.
package app.transport.sync;

public interface SyncGuard {
}
