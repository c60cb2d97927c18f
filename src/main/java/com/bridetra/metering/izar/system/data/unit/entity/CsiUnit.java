/*
 * Describes one CSI unit as read from the unit XML: a name attribute plus an optional set of
 * csiUnitExtension elements. The extensions are kept in a TreeSet, so they follow
 * CsiUnitExtension's natural ordering, and the first-extension accessor relies on that order.
 * Equality and hashing use both the name and the extensions.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import java.util.Collections;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public final class CsiUnit {

    /**
     * Null after the no-argument or name-only constructor; any value stored through
     * setCsiUnitExtensions is a non-null copy.
     */
    @ElementList(inline = true, entry = "csiUnitExtension", required = false)
    private NavigableSet<CsiUnitExtension> csiUnitExtensions;

    @Attribute(name = "name")
    private String name;

    public CsiUnit() {
        super();
    }

    public CsiUnit(final String unitName) {
        this.name = unitName;
    }

    public CsiUnit(final String unitName, final NavigableSet<CsiUnitExtension> csiUnitExtensions) {
        this.name = unitName;
        this.setCsiUnitExtensions(csiUnitExtensions);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final CsiUnit other = (CsiUnit) obj;
        if (this.csiUnitExtensions == null) {
            if (other.csiUnitExtensions != null) {
                return false;
            }
        } else if (!this.csiUnitExtensions.equals(other.csiUnitExtensions)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    public CsiUnitExtension getFirstCsiUnitExtensions() {
        // first() throws NoSuchElementException on an empty set, so null is returned only when the
        // field itself is null.
        return this.csiUnitExtensions == null ? null : this.csiUnitExtensions.first();
    }

    public Set<CsiUnitExtension> getCsiUnitExtensions() {
        // Returns a read-only view of the live set, or null when no set was ever assigned.
        return this.csiUnitExtensions == null ? null : Collections.unmodifiableSet(this.csiUnitExtensions);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.csiUnitExtensions == null ? 0 : this.csiUnitExtensions.hashCode());
        result = prime * result + (this.name == null ? 0 : this.name.hashCode());
        return result;
    }

    public void setCsiUnitExtensions(final NavigableSet<CsiUnitExtension> csiUnitExtensions) {
        // Stores a fresh TreeSet copy, so later changes to the argument do not reach this unit; a
        // null argument becomes an empty set, not null.
        NavigableSet<CsiUnitExtension> copy = new TreeSet<>();
        if (csiUnitExtensions != null) {
            copy.addAll(csiUnitExtensions);
        }
        this.csiUnitExtensions = copy;
    }

    public void setName(final String unitName) {
        this.name = unitName;
    }

}
