/*
 * Message processor that answers every call by throwing the error bridge.ErrorFactory creates from
 * the message. Class loading registers Tag descriptors 1 to 4, each with Policy.DEFAULT.
 */
package webview.pigeon;

public final class UnimplementedHandlerD implements handling.MessageProcessor {
  public static final UnimplementedHandlerD INSTANCE = new UnimplementedHandlerD();

  static {
    // Runs once, when the class loads, and registers tag descriptors numbered 1 to 4.
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(3, Policy.DEFAULT)));
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(4, Policy.DEFAULT)));
  }

  @Override
  public void handleMessage(Object message, Object reply) {
    // Nothing after the throw runs, so reply is left untouched.
    throw bridge.ErrorFactory.create(message);
  }
}
