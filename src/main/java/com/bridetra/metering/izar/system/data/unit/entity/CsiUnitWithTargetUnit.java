/*
 * Pairs a CSI unit name and its sorted extension names, optionally with the target unit they map
 * to, and defines equality and hashing over the name and extensions only. The static hashCode lets
 * UnitCalculator compute the same key from raw values without building an instance.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import java.util.Collections;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import org.simpleframework.xml.Root;

@Root
public final class CsiUnitWithTargetUnit {
    private final String name;
    /**
     * Holds a private TreeSet copy or null, never the caller's own set.
     */
    private final NavigableSet<String> csiUnitExtensions;
    /**
     * Not part of equals or hashCode, so two keys for the same CSI unit are equal whatever target
     * unit they carry.
     */
    private final TargetUnit targetUnit;

    public CsiUnitWithTargetUnit(final String unitName, final NavigableSet<String> csiUnitExtensions) {
        this.name = unitName;
        this.csiUnitExtensions = csiUnitExtensions == null ? null : new TreeSet<>(csiUnitExtensions);
        this.targetUnit = null;
    }

    public CsiUnitWithTargetUnit(final String unitName, final NavigableSet<String> csiUnitExtensions,
            final TargetUnit targetUnit) {
        this.name = unitName;
        this.csiUnitExtensions = csiUnitExtensions == null ? null : new TreeSet<>(csiUnitExtensions);
        this.targetUnit = targetUnit;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getCsiUnitExtensions() {
        return this.csiUnitExtensions == null ? null : Collections.unmodifiableSet(this.csiUnitExtensions);
    }

    public TargetUnit getTargetUnit() {
        return this.targetUnit;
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
        final CsiUnitWithTargetUnit other = (CsiUnitWithTargetUnit) obj;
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

    @Override
    public int hashCode() {
        return hashCode(this.name, this.csiUnitExtensions);
    }

    /**
     * The instance hashCode delegates here, and UnitCalculator stores its map keys with this
     * method, so both paths must stay identical. A null name and null extensions give 31 * (31 * 1
     * + 0) + 0 = 961; an empty set also contributes 0, so it yields the same key as null.
     */
    public static int hashCode(final String eltName, final NavigableSet<String> eltCsiUnitExtensions) {
        final int prime = 31;
        int result = 1;
        result = prime * result + (eltCsiUnitExtensions == null ? 0 : eltCsiUnitExtensions.hashCode());
        result = prime * result + (eltName == null ? 0 : eltName.hashCode());
        return result;
    }

}
