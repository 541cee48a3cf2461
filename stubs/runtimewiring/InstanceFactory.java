// Stands for Dagger's Factory as shaded in Firebase sessions.
package runtimewiring;

import suppliers.DependencySupplier;

public interface InstanceFactory extends DependencySupplier {
}
