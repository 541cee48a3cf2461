package state;

/** Whether the UI engine is up: MainActivity sets it on create and clears it when destroyed. */
public final class AppState {
    public static boolean active;
}
