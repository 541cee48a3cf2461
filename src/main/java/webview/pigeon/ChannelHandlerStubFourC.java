/*
 * A shared Handler whose handle always throws; its class initializer registers four TagType tags
 * numbered 1 to 4, each with the default policy.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubFourC implements Handler {
   public static final ChannelHandlerStubFourC INSTANCE = new ChannelHandlerStubFourC();

   static {
      // INSTANCE is built first, since static code runs top to bottom.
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
