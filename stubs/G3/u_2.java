// Stands for firebase-components' ComponentContainer: a = get(Class), b = setOf(Qualified),
// e = getProvider(Class), c = get(Qualified).
package G3;

import java.util.Set;

import suppliers.DependencySupplier;

public interface u_2 {
    Object a(Class<?> type);

    Set<Object> b(t_2 type);

    DependencySupplier e(Class<?> type);

    Object c(t_2 type);
}
