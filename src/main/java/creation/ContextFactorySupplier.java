package creation;

import android.content.Context;

import backends.ContextCreator;
import suppliers.DependencySupplier;

/** Provider of a new ContextCreator over the context its source supplies. */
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
