/*
 * Lists the power display settings. Each pairs a unit code and a decimal count with a POWER
 * SelectableDimensionUnit whose exponent gives the resolution. The codes are kept as bytes. The
 * searches map raw codes or a dimension back to an entry and return null when nothing fits, and
 * valuesDimension gives every dimension in declaration order.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Display unit and resolution of the power of a Sharky: the PUMBTU code of the unit (0 kW, 1 MBtu/h,
 * as in SharkyUnitFinder) and the KOMMAP count of decimal places. KW_001 is kW shown with 2 decimals
 * (a resolution of 0.01 kW).
 */
public enum EnumDisplayUnitKommaPower {

    KW_1(0, 0),
    KW_01(0, 1),
    KW_001(0, 2),
    KW_0001(0, 3),
    MBTU_1(1, 0),
    MBTU_01(1, 1),
    MBTU_001(1, 2),
    MBTU_0001(1, 3);

    /**
     * Kept as a byte, so searchByUnitKomma compares bytes. Callers holding int codes must cast
     * them before a lookup.
     */
    private final byte pumbtu;

    private final byte kommap;

    private final SelectableDimensionUnit dimension;

    EnumDisplayUnitKommaPower(final int pumbtu, final int kommap) {
        this.pumbtu = (byte) pumbtu;
        this.kommap = (byte) kommap;
        // the units PowerLengthCalculator tells apart
        final Unit<?> unit = pumbtu == 0 ? MetricPrefix.KILO(Units.WATT) : MetricPrefix.MEGA(AdvUnits.BTU.divide(Units.HOUR));
        // MBtu/h is built as mega of BTU per hour, so MBTU_01 is MBtu/h with exponent -1, a step
        // of 0.1 MBtu/h.
        this.dimension = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.POWER, unit, 0, -kommap);
    }

    /**
     * @return the PUMBTU code of the unit
     */
    public byte getPumbtu() {
        return pumbtu;
    }

    /**
     * @return the KOMMAP value: the number of decimal places
     */
    public byte getKommap() {
        return kommap;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 kW: kW and 1E-2)
     */
    public SelectableDimensionUnit getDimension() {
        return dimension;
    }

    /**
     * @return the dimensions of all entries, in declaration order
     */
    public static List<SelectableDimensionUnit> valuesDimension() {
        // A new list on each call: the four kW dimensions first, then the four MBtu/h ones.
        final List<SelectableDimensionUnit> result = new ArrayList<>();
        for (final EnumDisplayUnitKommaPower value : values()) {
            result.add(value.dimension);
        }
        return result;
    }

    /**
     * @param pumbtu PUMBTU code of the unit
     * @param kommap number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaPower searchByUnitKomma(final byte pumbtu, final byte kommap) {
        // Both fields are compared as bytes. (byte) 0 with (byte) 3 gives KW_0001. A pair outside
        // the table, such as (byte) 2 with (byte) 0, gives null.
        for (final EnumDisplayUnitKommaPower value : values()) {
            if (value.pumbtu == pumbtu && value.kommap == kommap) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param dimension a unit with resolution as made by getDimension
     * @return the entry with that dimension, or null if there is none
     */
    public static EnumDisplayUnitKommaPower searchByDimension(final SelectableDimensionUnit dimension) {
        for (final EnumDisplayUnitKommaPower value : values()) {
            // A null argument matches nothing and gives null, because equals returns false for
            // null.
            if (value.dimension.equals(dimension)) {
                return value;
            }
        }
        return null;
    }
}
