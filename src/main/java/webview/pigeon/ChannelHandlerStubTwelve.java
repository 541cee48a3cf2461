/*
 * A shared Handler that throws on every message it receives; when the class first initializes it
 * registers twelve TagType tags, numbered 1 through 12, each with the default policy.
 */
package webview.pigeon;

import bridge.Errors;
import messaging.Handler;
import registry.Registration;

public final class ChannelHandlerStubTwelve implements Handler {
   public static final ChannelHandlerStubTwelve INSTANCE = new ChannelHandlerStubTwelve();

   static {
      // Twelve calls in ascending tag order, each wrapping a new Tag against TagType.class; the
      // block executes once per class load and only after INSTANCE exists, since static
      // initializers run in the order they appear.
      Registration.register(Registration.wrap(TagType.class, new Tag(1, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(2, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(3, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(4, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(5, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(6, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(7, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(8, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(9, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(10, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(11, Policy.DEFAULT)));
      Registration.register(Registration.wrap(TagType.class, new Tag(12, Policy.DEFAULT)));
   }

   /**
    * Never returns normally; it throws the throwable that Errors.unsupported builds from value.
    */
   @Override
   public final void handle(Object value, Object context) {
      throw Errors.unsupported(value);
   }
}
