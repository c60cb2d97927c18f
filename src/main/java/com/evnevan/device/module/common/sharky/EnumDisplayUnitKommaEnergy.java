/*
 * Lists every pair of energy unit code and decimal count the display supports. Each pair carries a
 * SelectableDimensionUnit with the matching unit and a power of ten for the resolution. The search
 * methods turn the raw codes or a chosen dimension back into an entry and return null when nothing
 * fits. valuesDimension supplies the dimensions for a selection list.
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
 * Display unit and resolution of the energy of a Sharky: the ZCEINH code of the unit (0 kWh,
 * 1 GJ, 2 MBtu, 3 Gcal, 4 MWh, as in SharkyUnitFinder) and the KOMMAE count of decimal places.
 * GJ_001 is GJ shown with 2 decimals (a resolution of 0.01 GJ).
 */
public enum EnumDisplayUnitKommaEnergy {

    /**
     * kWh has only 0 and 1 decimals, while the other units have 0 to 3, so the pair (0, 2) has no
     * entry.
     */
    KWH_1(0, 0),
    KWH_01(0, 1),
    GJ_1(1, 0),
    GJ_01(1, 1),
    GJ_001(1, 2),
    GJ_0001(1, 3),
    MBTU_1(2, 0),
    MBTU_01(2, 1),
    MBTU_001(2, 2),
    MBTU_0001(2, 3),
    GCAL_1(3, 0),
    GCAL_01(3, 1),
    GCAL_001(3, 2),
    GCAL_0001(3, 3),
    MWH_1(4, 0),
    MWH_01(4, 1),
    MWH_001(4, 2),
    MWH_0001(4, 3);

    private final int zceinh;

    private final int kommae;

    private final SelectableDimensionUnit dimension;

    EnumDisplayUnitKommaEnergy(final int zceinh, final int kommae) {
        this.zceinh = zceinh;
        this.kommae = kommae;
        // The exponent is the negated decimal count. GJ_001 has kommae 2, so its dimension is GJ
        // with exponent -2, a step of 0.01 GJ.
        this.dimension = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.ENERGY, energyUnit(zceinh), 0,
                -kommae);
    }

    /**
     * Called only from the constructor, with the codes 0 to 4 that the entries use. An entry with
     * any other code would throw here while the enum class is initialized.
     */
    private static Unit<?> energyUnit(final int zceinh) {
        switch (zceinh) {
            case 0:
                // kWh and MWh are built as prefixed watts times hours. The other units are
                // prefixed base units.
                return MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR);
            case 1:
                return MetricPrefix.GIGA(Units.JOULE);
            case 2:
                return MetricPrefix.MEGA(AdvUnits.BTU);
            case 3:
                return MetricPrefix.GIGA(AdvUnits.CALORIE);
            case 4:
                return MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR);
            default:
                throw new IllegalArgumentException("Unknown energy unit code " + zceinh);
        }
    }

    /**
     * @return the ZCEINH code of the unit
     */
    public int getZceinh() {
        return zceinh;
    }

    /**
     * @return the KOMMAE value: the number of decimal places
     */
    public int getKommae() {
        return kommae;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 GJ: GJ and 1E-2)
     */
    public SelectableDimensionUnit getDimension() {
        return dimension;
    }

    /**
     * @return the dimensions of all entries, in declaration order
     */
    public static List<SelectableDimensionUnit> valuesDimension() {
        // A new list on each call, with one dimension per entry in declaration order.
        final List<SelectableDimensionUnit> result = new ArrayList<>();
        for (final EnumDisplayUnitKommaEnergy value : values()) {
            result.add(value.dimension);
        }
        return result;
    }

    /**
     * @param zceinh ZCEINH code of the unit
     * @param kommae number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaEnergy searchByZceinhKomma(final int zceinh, final int kommae) {
        // Each pair occurs once, so at most one entry matches. For example, (3, 1) gives GCAL_01.
        for (final EnumDisplayUnitKommaEnergy value : values()) {
            if (value.zceinh == zceinh && value.kommae == kommae) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param dimension a unit with resolution as made by getDimension
     * @return the entry with that dimension, or null if there is none
     */
    public static EnumDisplayUnitKommaEnergy searchByDimension(final SelectableDimensionUnit dimension) {
        for (final EnumDisplayUnitKommaEnergy value : values()) {
            // A null argument matches nothing and gives null, because equals returns false for
            // null.
            if (value.dimension.equals(dimension)) {
                return value;
            }
        }
        return null;
    }
}
