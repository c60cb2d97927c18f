/*
 * Groups the target units that share one normalized unit, as read from a unitDefinition XML
 * element with a normalizedUnit attribute and inline targetUnit elements. The list starts empty in
 * both constructors, grows through addTargetUnit, and is exposed only as a read-only view.
 * Equality and hashing use the normalized unit and the list contents in order.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public final class UnitDefinition {

    public static final String ROOT_ELEMENT_NAME = "unitDefinition";

    @ElementList(inline = true, entry = TargetUnit.ROOT_ELEMENT_NAME)
    private List<TargetUnit> targetUnits;
    @Attribute(name = "normalizedUnit")
    private String normalizedUnit;

    public UnitDefinition() {
        super();
        this.targetUnits = new ArrayList<>();
    }

    public UnitDefinition(final String normalizedUnit) {
        super();
        this.targetUnits = new ArrayList<>();
        this.normalizedUnit = normalizedUnit;
    }

    /**
     * Appends to the list held by this object, so the change shows through any view already
     * returned by getTargetUnits.
     */
    public void addTargetUnit(final TargetUnit unit) {
        this.targetUnits.add(unit);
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
        final UnitDefinition other = (UnitDefinition) obj;
        if (this.normalizedUnit == null) {
            if (other.normalizedUnit != null) {
                return false;
            }
        } else if (!this.normalizedUnit.equals(other.normalizedUnit)) {
            return false;
        }
        // List equality depends on order, so the same units in a different order make two
        // definitions unequal.
        return this.targetUnits.equals(other.targetUnits);
    }

    public String getNormalizedUnit() {
        return this.normalizedUnit;
    }

    public List<TargetUnit> getTargetUnits() {
        return Collections.unmodifiableList(this.targetUnits);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.normalizedUnit == null ? 0 : this.normalizedUnit.hashCode());
        result = prime * result + this.targetUnits.hashCode();
        return result;
    }

    public void setNormalizedUnit(final String normalizedUnit) {
        this.normalizedUnit = normalizedUnit;
    }

    @Deprecated
    public void setTargetUnits(final List<TargetUnit> targetUnits) {
        // Replaces the list with a copy, and null gives an empty list; views returned before this
        // call keep showing the old list.
        List<TargetUnit> copy = new ArrayList<>();
        if (targetUnits != null) {
            copy.addAll(targetUnits);
        }
        this.targetUnits = copy;
    }
}
