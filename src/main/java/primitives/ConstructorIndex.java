/*
 * A value key that pairs a key class with a primitive class; equality and hashing cover both, so
 * it can index a map.
 */
package primitives;

import java.util.Objects;

/**
 * Registry key of a primitive constructor: its key class and primitive class.
 */
public final class ConstructorIndex {
    private final Class keyType;
    private final Class primitiveType;

    public ConstructorIndex(Class keyType, Class primitiveType) {
        this.keyType = keyType;
        this.primitiveType = primitiveType;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConstructorIndex)) return false;
        ConstructorIndex other = (ConstructorIndex) obj;
        // Both classes must match, and equals is called on this index's classes, so a null class
        // here throws.
        return keyType.equals(other.keyType) && primitiveType.equals(other.primitiveType);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(keyType, primitiveType);
    }

    @Override
    public String toString() {
        return keyType.getSimpleName() + " with primitive type " + primitiveType.getSimpleName();
    }
}
