/*
 * A single Handler instance that rejects each message by throwing, and registers TagType tag 1
 * under the default policy when its class initializes.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubOneB implements Handler {
   public static final ChannelHandlerStubOneB INSTANCE = new ChannelHandlerStubOneB();

   static {
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
   }

   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
