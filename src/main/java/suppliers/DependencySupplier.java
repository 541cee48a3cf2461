package suppliers;

/** A dependency-injection provider: each get() hands out the bound value. */
public interface DependencySupplier {
    Object get();
}
