package primitives;

/**
 * Wraps a set of primitives into one; registered under the primitive class it wraps.
 */
public interface PrimitiveWrapper {
    Class getInputClass();
}
