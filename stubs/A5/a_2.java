// Stands for an unidentified Function1-like callback (a = invoke).
package A5;

public interface a_2 {
    Object a(Object value);
}
