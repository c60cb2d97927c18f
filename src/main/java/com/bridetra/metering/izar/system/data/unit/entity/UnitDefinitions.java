/*
 * Holds a list of UnitDefinition entries that Simple XML maps to and from a unitDefinitions
 * element, with each entry written directly under the root and no wrapper element. Callers fill it
 * with addUnitDefinition or setUnitDefinitions and read it back through a read-only view. Equality
 * and hash code depend only on the list contents.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = UnitDefinitions.ROOT_ELEMENT_NAME)
public final class UnitDefinitions implements IzarSystemDefinitions {
    public static final String ROOT_ELEMENT_NAME = "unitDefinitions";

    @ElementList(entry = UnitDefinition.ROOT_ELEMENT_NAME, inline = true)
    private List<UnitDefinition> unitDefinitions = new ArrayList<UnitDefinition>();

    public void addUnitDefinition(final UnitDefinition unitDefinition) {
        unitDefinitions.add(unitDefinition);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;

        if (this == obj) {
            isEqual = true;
        } else if (obj == null) {
            isEqual = false;
        } else if (getClass() != obj.getClass()) {
            isEqual = false;
        } else {
            final UnitDefinitions other = (UnitDefinitions)obj;
            isEqual = unitDefinitions.equals(other.unitDefinitions);
        }

        return isEqual;
    }

    public List<UnitDefinition> getUnitDefinitions() {
        // Returns a read-only view, so callers cannot change the list, but the view still reflects
        // later adds and sets.
        return Collections.unmodifiableList(unitDefinitions);
    }

    @Override
    public int hashCode() {
        return unitDefinitions.hashCode();
    }

    public void setUnitDefinitions(final List<UnitDefinition> unitDefinitions) {
        // Recreates the list if the field is null, so the clear and addAll below work; a null
        // argument just leaves the list empty.
        if (this.unitDefinitions == null) {
            this.unitDefinitions = new ArrayList<UnitDefinition>();
        }

        this.unitDefinitions.clear();

        if (unitDefinitions != null) {
            this.unitDefinitions.addAll(unitDefinitions);
        }
    }
}
