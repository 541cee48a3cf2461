package webview.pigeon;

/**
 * Shared stateless handler that rejects every message it is given.
 */
public final class UnimplementedHandlerB implements handling.MessageProcessor {
  public static final UnimplementedHandlerB INSTANCE = new UnimplementedHandlerB();

  static {
    // Runs once, when the class loads, and registers FieldTag descriptors numbered 1 to 4.
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
  }

  @Override
  public void handleMessage(Object message, Object reply) {
    // Always throws an error built from the message, and never uses reply.
    throw bridge.ErrorFactory.create(message);
  }
}
