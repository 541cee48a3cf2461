package setup;

/** The mutable builder that ApiHolder copies. */
public final class Builder {
    public Object api;
    public Object manager;
    public Object handler;
}
