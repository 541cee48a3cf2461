/*
 * Message processor whose handleMessage always throws the error bridge.ErrorFactory builds from
 * the incoming message; loading the class registers Tag descriptors 1 and 2 with Policy.DEFAULT.
 */
package webview.pigeon;

public final class UnimplementedHandlerC implements handling.MessageProcessor {
  public static final UnimplementedHandlerC INSTANCE = new UnimplementedHandlerC();

  static {
    // Registers tag descriptors 1 and 2 once, when the class loads.
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
  }

  @Override
  public void handleMessage(Object message, Object reply) {
    throw bridge.ErrorFactory.create(message);
  }
}
