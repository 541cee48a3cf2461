// Stands for Dagger's DoubleCheck.
package wiring;

import suppliers.DependencySupplier;

public final class CachedSupplier implements DependencySupplier {
    private final DependencySupplier source;
    private volatile Object value;

    public CachedSupplier(DependencySupplier source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Object result = value;
        // Unlike DoubleCheck, a null from source is not cached and is fetched again on the next
        // call.
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    value = result = source.get();
                }
            }
        }
        return result;
    }
}
