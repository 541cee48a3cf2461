package V4;

/** Answers the "is the location service enabled" call: a is that call's result. */
public final class r_2 {
   public final k5.o_2 a;

   public r_2(k5.o_2 result) {
      this.a = result;
   }
}
