// Stands for javax.inject.Provider.
package suppliers;

public interface DependencySupplier {
    Object get();
}
