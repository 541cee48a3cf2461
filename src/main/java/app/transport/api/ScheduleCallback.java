package app.transport.api;

/** Told once how scheduling an event went: null on success, else the error. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
