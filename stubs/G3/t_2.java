// Stands for firebase-components' Qualified: a type with a qualifier annotation (a = unqualified).
package G3;

import java.util.Objects;

public final class t_2 {
    public @interface Unqualified {
    }

    public final Class<?> qualifier;
    public final Class<?> type;

    public t_2(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static t_2 a(Class<?> type) {
        return new t_2(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof t_2 && ((t_2) o).qualifier == qualifier && ((t_2) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
