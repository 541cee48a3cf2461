/*
 * A shared Handler that throws on every message it receives; when the class first initializes it
 * registers nine TagType tags, numbered 1 through 9, each with the default policy.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubNine implements Handler {
   public static final ChannelHandlerStubNine INSTANCE = new ChannelHandlerStubNine();

   static {
      // Nine calls in ascending order, one per tag, all wrapped against TagType.class; the block
      // runs once per class load, after INSTANCE is constructed, because static code runs top to
      // bottom.
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(3, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(4, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(5, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(6, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(7, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(8, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(9, Policy.DEFAULT)));
   }

   /**
    * Never returns normally; it throws what Errors.unsupported builds from value.
    */
   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
