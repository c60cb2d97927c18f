/*
 * Offers the battery cell types as selection keys and settles two questions for a battery change.
 * match turns the capacity a meter holds into a cell type, trying the A, D and AA2 cells in that
 * order. isTypeChangeAllowed tells whether the change may be offered at all.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.sharky.ISharkyVariant;

/**
 * Battery cell type of a meter, as offered for a battery replacement. The capacity and consumption
 * values that the meters keep in their RAM for each cell type are not in this code base: asking for
 * one throws an UnsupportedOperationException that names it.
 */
public enum EnumBatteryType implements IEnumSelectionKey {

    UNSELECTED,
    A_CELL,
    D_CELL,
    AA2_CELL;

    public long getCapacity() {
        throw missing("capacity");
    }

    public long getCapacity774MBus() {
        throw missing("Sharky 774 wired M-Bus capacity");
    }

    public long getCapacity774Radio() {
        throw missing("Sharky 774 radio capacity");
    }

    public long getConsumption() {
        throw missing("consumption");
    }

    /**
     * The battery type whose capacity value the meter holds.
     */
    public static EnumBatteryType match(final long capacity, final boolean sharky774) {
        // UNSELECTED is left out of the candidates, so it can only come back as the fallback.
        for (final EnumBatteryType type : new EnumBatteryType[] {A_CELL, D_CELL, AA2_CELL}) {
            if (capacity == type.getCapacity()
                || sharky774 && type == A_CELL && (capacity == type.getCapacity774MBus() || capacity == type.getCapacity774Radio())) {
                return type;
            }
        }
        return UNSELECTED;
    }

    /**
     * A change of the cell type writes the consumption and the capacity: it is offered when the meter
     * holds these variables and the display-off setting beside them.
     */
    public static <E extends IEnumParameters> boolean isTypeChangeAllowed(final IReadonlyRamData<E> ramData, final E lcdOff,
        final E consumption, final E capacity, final ISharkyVariant variant) {
        // The isSharky774 test comes first, so RAM is never asked for such a meter;
        // Boolean.TRUE.equals counts a null answer from isAvailable as not available.
        return !variant.isSharky774() && Boolean.TRUE.equals(ramData.isAvailable(lcdOff, consumption, capacity));
    }

    private UnsupportedOperationException missing(final String value) {
        return new UnsupportedOperationException("The battery " + value + " value of the " + name() + " type is not in this code base");
    }
}
