// Stands for Dagger's Factory as shaded in DataTransport.
package wiring;

import suppliers.DependencySupplier;

public interface ObjectFactory extends DependencySupplier {
}
