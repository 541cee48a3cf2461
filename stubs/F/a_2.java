// Stands for DataTransport's Transformer: turns an event into the bytes sent.
package F;

public interface a_2 {
    Object apply(Object value);
}
