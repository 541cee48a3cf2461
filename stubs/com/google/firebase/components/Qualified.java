// Stands for firebase-components' Qualified: a type with a qualifier annotation.
package com.google.firebase.components;

import java.util.Objects;

public final class Qualified {
    public @interface Unqualified {
    }

    public final Class<?> qualifier;
    public final Class<?> type;

    private Qualified(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Qualified qualified(Class<?> qualifier, Class<?> type) {
        return new Qualified(qualifier, type);
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified) o).qualifier == qualifier && ((Qualified) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
