package C;

/** The share plug-in's owner of its context: X is the application context, Y the attached activity or null. */
public final class j_2 {
   public final Object X;
   public Object Y;

   public j_2(Object context, Object activity) {
      this.X = context;
      this.Y = activity;
   }
}
