/*
 * A single Handler instance that rejects each message by throwing, and registers TagType tags 1
 * and 2 under the default policy on class initialization.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubTwoB implements Handler {
   public static final ChannelHandlerStubTwoB INSTANCE = new ChannelHandlerStubTwoB();

   static {
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
   }

   /**
    * Always ends in a throw.
    */
   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
