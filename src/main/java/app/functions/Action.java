package app.functions;

/** A deferred piece of work with no argument and no result. */
public interface Action {
    void run();
}
