package client;

/** The client that Callback's start and stop receive. */
public interface Client {
}
