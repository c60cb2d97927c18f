/*
 * Lists the volume display settings. Each pairs a unit code and a signed decimal count with a
 * VOLUME SelectableDimensionUnit whose exponent gives the resolution. Lookups work by the code
 * pair, by the unit code alone, or by dimension, and return null when none fits.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * Display unit and resolution of the volume of a Sharky: the UNITVG code of the unit (0 m3,
 * 1 US gallon, as in SharkyUnitFinder) and the signed KOMMAV count of decimal places. M3_001 is
 * m3 shown with 2 decimals; GAL_100 is gallons counted in steps of 100 (KOMMAV -2).
 */
public enum EnumDisplayUnitKommaVolume {

    M3_1(0, 0),
    M3_01(0, 1),
    M3_001(0, 2),
    M3_0001(0, 3),
    /**
     * Gallons run from coarse to fine with KOMMAV -2 to 0, and m3 with 0 to 3. A negative count
     * gives a positive exponent, so GAL_100 has exponent 2 and each step is 100 gallons.
     */
    GAL_100(1, -2),
    GAL_10(1, -1),
    GAL_1(1, 0);

    private final int unitvg;

    private final int kommav;

    private final SelectableDimensionUnit dimensionUnit;

    EnumDisplayUnitKommaVolume(final int unitvg, final int kommav) {
        this.unitvg = unitvg;
        this.kommav = kommav;
        // Uses the same code meaning as the flow enum: 0 gives cubic metres, and any other code
        // gives US gallons.
        final Unit<?> unit = unitvg == 0 ? Units.CUBIC_METRE : AdvUnits.US_GALLON;
        this.dimensionUnit = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME, unit, 0, -kommav);
    }

    /**
     * @return the UNITVG code of the unit
     */
    public int getUnitvg() {
        return unitvg;
    }

    /**
     * @return the KOMMAV value: the number of decimal places, negative for steps of 10 or 100
     */
    public int getKommav() {
        return kommav;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3: m3 and 1E-2)
     */
    public SelectableDimensionUnit getDimensionUnit() {
        return dimensionUnit;
    }

    /**
     * @param unitvg UNITVG code of the unit
     * @param kommav number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByUnitKomma(final int unitvg, final int kommav) {
        for (final EnumDisplayUnitKommaVolume value : values()) {
            // (1, -1) gives GAL_10. Gallons with decimals, such as (1, 1), give null.
            if (value.unitvg == unitvg && value.kommav == kommav) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param unitvg UNITVG code of the unit
     * @return the first entry of that unit in declaration order, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByUnit(final int unitvg) {
        // Returns the first entry of the unit, which is the coarsest one listed. So 0 gives M3_1
        // and 1 gives GAL_100, not GAL_1.
        for (final EnumDisplayUnitKommaVolume value : values()) {
            if (value.unitvg == unitvg) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param dimensionUnit a unit with resolution as made by getDimensionUnit
     * @return the entry with that unit, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByDimension(final SelectableDimensionUnit dimensionUnit) {
        for (final EnumDisplayUnitKommaVolume value : values()) {
            // A null argument matches nothing and gives null, because equals returns false for
            // null.
            if (value.dimensionUnit.equals(dimensionUnit)) {
                return value;
            }
        }
        return null;
    }
}
