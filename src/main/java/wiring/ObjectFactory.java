package wiring;

import suppliers.DependencySupplier;

/** DataTransport's injection factory; get() is the provider's. */
public interface ObjectFactory extends DependencySupplier {
}
