/*
 * Holds one extension name, which Simple XML maps to the name attribute. Ordering, equality, hash
 * and text all use that name alone, so instances sort and compare by name.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An extension of a CSI unit, given by its name. Extensions are ordered by name.
 */
@Root
public final class CsiUnitExtension implements Comparable<CsiUnitExtension> {

    @Attribute(name = "name")
    private String name;

    /**
     * Leaves name null until it is set.
     */
    public CsiUnitExtension() {
        super();
    }

    /**
     * @param name name of the extension
     */
    public CsiUnitExtension(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public int compareTo(final CsiUnitExtension other) {
        if (this.name == null) {
            // A null name sorts before any non-null name and equals another null, so sorting never
            // fails on a missing name; for example, null against "a" gives -1.
            return other.name == null ? 0 : -1;
        }
        return other.name == null ? 1 : this.name.compareTo(other.name);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.name, ((CsiUnitExtension) obj).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.name);
    }

    @Override
    public String toString() {
        // Returns null while name is unset.
        return this.name;
    }
}
