package V4;

/**
 * The scanner's error callback: a failure's message for Dart.
 */
public interface o_2 {
    void a(String message);
}
