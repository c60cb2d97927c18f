/*
 * An EMF Enumerator whose numeric value is the ordinal and whose name and literal are both the
 * constant name.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Model enumeration 'Enum Data Item Type': the kinds of stored device data items. The values follow the
 * order in which the profile model package adds the literals.
 */
public enum EnumDataItemType implements Enumerator {
    SNAPSHOT,
    FULL_PROFILE,
    CHANGE_PROFILE;

    /**
     * SNAPSHOT gives 0, FULL_PROFILE 1 and CHANGE_PROFILE 2; reordering the constants changes
     * these numbers.
     */
    @Override
    public int getValue() {
        return ordinal();
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getLiteral() {
        return name();
    }

    @Override
    public String toString() {
        return getLiteral();
    }
}
