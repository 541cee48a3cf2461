package androidx.lifecycle;

/** The video event queue's delegate slot: X is the Dart event sink, null until Dart listens. */
public class E_2 {
   public Object X;
}
