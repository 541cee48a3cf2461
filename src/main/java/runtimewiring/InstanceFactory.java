package runtimewiring;

import suppliers.DependencySupplier;

/** Firebase sessions' injection factory; get() is the provider's. */
public interface InstanceFactory extends DependencySupplier {
}
