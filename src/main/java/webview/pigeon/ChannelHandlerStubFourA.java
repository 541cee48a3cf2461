/*
 * A shared Handler that throws on every message; initializing the class registers four TagType
 * tags, 1 to 4, with the default policy.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubFourA implements Handler {
   public static final ChannelHandlerStubFourA INSTANCE = new ChannelHandlerStubFourA();

   static {
      // Runs once, after INSTANCE is created, since static code runs in order.
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(3, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(4, Policy.DEFAULT)));
   }

   /**
    * Never returns normally.
    */
   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
