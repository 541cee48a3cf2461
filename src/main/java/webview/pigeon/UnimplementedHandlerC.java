package webview.pigeon;

/**
 * Shared stateless handler that rejects every message it is given.
 */
public final class UnimplementedHandlerC implements handling.MessageProcessor {
  public static final UnimplementedHandlerC INSTANCE = new UnimplementedHandlerC();

  static {
    // Registers FieldTag descriptors 1 and 2 once, when the class loads.
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
    descriptors.Descriptors.register(descriptors.Descriptors.describe(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
  }

  @Override
  public void handleMessage(Object message, Object reply) {
    // Always throws an error built from the message; reply is ignored.
    throw bridge.ErrorFactory.create(message);
  }
}
