/*
 * A single Handler instance that rejects each message by throwing; class initialization registers
 * five TagType tags, 1 to 5, under the default policy.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubFiveB implements Handler {
   public static final ChannelHandlerStubFiveB INSTANCE = new ChannelHandlerStubFiveB();

   static {
      // Executes once per class load, following creation of INSTANCE, as static members initialize
      // top to bottom.
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(3, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(4, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(5, Policy.DEFAULT)));
   }

   /**
    * Always ends by throwing; nothing is returned.
    */
   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
