// Stands for kotlinx.serialization.json.Json (a = configuration).
package j6;

public class b_2 {
    public final Object a;

    public b_2(Object configuration) {
        a = configuration;
    }
}
