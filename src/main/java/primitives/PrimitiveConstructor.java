package primitives;

/**
 * Builds primitives of one type from keys of one type. Equal only to itself, so registering a
 * second constructor for the same pair is refused.
 */
public final class PrimitiveConstructor {
    public final Class keyType;
    public final Class primitiveType;

    public PrimitiveConstructor(Class keyType, Class primitiveType) {
        this.keyType = keyType;
        this.primitiveType = primitiveType;
    }
}
