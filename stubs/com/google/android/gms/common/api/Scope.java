// Stand-in for Play Services Scope: an OAuth scope, equal when its name is equal.
package com.google.android.gms.common.api;

public class Scope {

    public final String name;

    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && name.equals(((Scope) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
