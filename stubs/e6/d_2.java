// Stands for kotlinx.serialization.SerializationException.
package e6;

public class d_2 extends IllegalArgumentException {
    public d_2(String message) {
        super(message);
    }
}
