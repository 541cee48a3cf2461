package messaging;

/** The emoji font's metadata store (not a message channel, despite the name): its emoji entries are looked up in it. */
public class ApiMessageChannel {
}
