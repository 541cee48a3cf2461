package V4;

import io.flutter.plugin.common.MethodChannel;

/** Answers the "is the location service enabled" call: a is that call's result. */
public final class r_2 {
   public final MethodChannel.Result a;

   public r_2(MethodChannel.Result result) {
      this.a = result;
   }
}
