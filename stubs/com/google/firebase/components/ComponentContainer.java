// Stands for firebase-components' ComponentContainer.
package com.google.firebase.components;

import java.util.Set;
import suppliers.DependencySupplier;

public interface ComponentContainer {
    Object get(Class<?> type);

    Set<Object> setOf(Qualified type);

    DependencySupplier getProvider(Class<?> type);

    Object get(Qualified type);
}
