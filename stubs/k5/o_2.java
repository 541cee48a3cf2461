// Stand-in for the Flutter embedding's MethodChannel.Result.
package k5;

public interface o_2 {
    /** Success with a result. */
    void c(Object result);

    /** Error with a code, a message and details. */
    void b(String code, String message, Object details);

    /** The method is not implemented. */
    void a();
}
