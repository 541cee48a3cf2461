// Stands for DataTransport's TransportScheduleCallback.
package app.transport.api;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
