// Stands for Dagger's InstanceFactory.
package app.media;

import suppliers.DependencySupplier;

public final class InstanceHolder implements DependencySupplier {
    public final Object instance;

    /**
     * Null allowed, unlike Dagger's create.
     */
    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
