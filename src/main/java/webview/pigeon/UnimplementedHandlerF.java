/*
 * Message processor whose handleMessage always throws an error built from the message by
 * bridge.ErrorFactory; class loading registers only Tag descriptor 1.
 */
package webview.pigeon;

public final class UnimplementedHandlerF implements handling.MessageProcessor {
  public static final UnimplementedHandlerF INSTANCE = new UnimplementedHandlerF();

  static {
    // Registers the single tag descriptor 1 when the class loads.
    registry.Registration.register(registry.Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
  }

  @Override
  public void handleMessage(Object message, Object reply) {
    throw bridge.ErrorFactory.create(message);
  }
}
