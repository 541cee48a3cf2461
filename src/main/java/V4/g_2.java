package V4;

/**
 * The scanner's success callback: a finished scan's result.
 */
public interface g_2 {
    void a(Object result);
}
