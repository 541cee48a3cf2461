// Stands for kotlin.jvm.functions.Function2 as a suspend lambda's entry (i = invoke(scope, completion)).
package L5;

public interface p_2 {
    Object i(Object scope, Object completion);
}
