// Stands for DataTransport's CreationContextFactory_Factory.
package creation;

import android.content.Context;

import backends.ContextCreator;
import suppliers.DependencySupplier;

/**
 * Context only; the real one also takes clock providers.
 */
public final class ContextFactorySupplier implements DependencySupplier {
    private final DependencySupplier contextSupplier;

    public ContextFactorySupplier(DependencySupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public Object get() {
        return new ContextCreator((Context) contextSupplier.get());
    }
}
