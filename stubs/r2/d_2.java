// Stands for an unidentified one-method transform whose apply shares the Transformer's signature.
package r2;

public interface d_2 {
    Object apply(Object value);
}
