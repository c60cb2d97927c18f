/*
 * Lists the flow rate display settings. Each pairs a unit code and a decimal count with a
 * VOLUME_FLOW SelectableDimensionUnit whose exponent gives the resolution. The searches map raw
 * codes or a dimension back to an entry and return null when none fits.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * Display unit and resolution of the flow rate of a Sharky: the UNITVG code of the unit (0 m3/h,
 * 1 US gallon per minute, as in SharkyUnitFinder) and the KOMMAQ count of decimal places. M3_001
 * is m3/h shown with 2 decimals (a resolution of 0.01 m3/h).
 */
public enum EnumDisplayUnitKommaFlow {

    M3_1(0, 0),
    M3_01(0, 1),
    M3_001(0, 2),
    M3_0001(0, 3),
    GAL_1(1, 0),
    GAL_01(1, 1),
    GAL_001(1, 2),
    GAL_0001(1, 3);

    private final int unitvg;

    private final int kommaq;

    private final SelectableDimensionUnit dimension;

    EnumDisplayUnitKommaFlow(final int unitvg, final int kommaq) {
        this.unitvg = unitvg;
        this.kommaq = kommaq;
        // Any code other than 0 gives US gallons per minute, although only 0 and 1 occur in the
        // entries.
        final Unit<?> unit = unitvg == 0 ? Units.CUBIC_METRE.divide(Units.HOUR) : AdvUnits.US_GALLON.divide(Units.MINUTE);
        // The exponent is -kommaq. GAL_001 has 2 decimals, so its step is 0.01 US gallon per
        // minute.
        this.dimension = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME_FLOW, unit, 0, -kommaq);
    }

    /**
     * @return the UNITVG code of the unit
     */
    public int getUnitvg() {
        return unitvg;
    }

    /**
     * @return the KOMMAQ value: the number of decimal places
     */
    public int getKommaq() {
        return kommaq;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3/h: m3/h and 1E-2)
     */
    public SelectableDimensionUnit getDimension() {
        return dimension;
    }

    /**
     * @param unitvg UNITVG code of the unit
     * @param kommaq number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaFlow searchByUnitKomma(final int unitvg, final int kommaq) {
        // (1, 2) gives GAL_001. A code other than 0 or 1, or a decimal count outside 0 to 3, gives
        // null.
        for (final EnumDisplayUnitKommaFlow value : values()) {
            if (value.unitvg == unitvg && value.kommaq == kommaq) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param dimension a unit with resolution as made by getDimension
     * @return the entry with that dimension, or null if there is none
     */
    public static EnumDisplayUnitKommaFlow searchByDimension(final SelectableDimensionUnit dimension) {
        for (final EnumDisplayUnitKommaFlow value : values()) {
            // The first entry whose dimension equals the argument wins. A null argument gives
            // null.
            if (value.dimension.equals(dimension)) {
                return value;
            }
        }
        return null;
    }
}
