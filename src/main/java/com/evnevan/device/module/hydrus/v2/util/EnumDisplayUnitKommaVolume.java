/*
 * Maps every allowed pairing of a volume unit code and a decimal count to one constant.
 * getDimensionUnit builds the matching SelectableDimensionUnit from the local UNITS table, indexed
 * by the code. The static searches resolve raw register values or a selected dimension back to a
 * constant, or list all resolutions of one code. All of them scan values() in declaration order.
 * Because no pair repeats, at most one constant matches.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Display unit and resolution of the volume of a Hydrus 2: the unit code of
 * VOLUMEDEFINITIONSUNIT_L (0 kl, 1 m3, 2 ft3, 3 US gallon, 4 imperial gallon, as in
 * UnitFinderHelper) and the count of decimal places. M3_001 is m3 shown with 2 decimals. The
 * resolutions per unit are those the Hydrus family offers; which of them a meter size allows is in
 * no file.
 */
public enum EnumDisplayUnitKommaVolume {

    /**
     * kl and m3 allow 0 to 3 decimals, ft3 allows 0 to 2, and both gallon units allow only 0 or 1.
     */
    KL_1(0, 0),
    KL_01(0, 1),
    KL_001(0, 2),
    KL_0001(0, 3),
    M3_1(1, 0),
    M3_01(1, 1),
    M3_001(1, 2),
    M3_0001(1, 3),
    FT3_1(2, 0),
    FT3_01(2, 1),
    FT3_001(2, 2),
    GAL_1(3, 0),
    GAL_01(3, 1),
    IGAL_1(4, 0),
    IGAL_01(4, 1);

    /**
     * The array position is the unit code: position 0 is kilolitre, built as KILO of litre.
     * Reordering the entries would silently change the unit of every constant that uses that code.
     */
    private static final Unit<?>[] UNITS = { MetricPrefix.KILO(Units.LITRE), Units.CUBIC_METRE, AdvUnits.CUBIC_FEET,
            AdvUnits.US_GALLON, AdvUnits.IMP_GALLON };

    /**
     * Used directly as the index into UNITS, so it must stay between 0 and 4. Every constant here
     * uses a value within that range.
     */
    private final int volUnit;

    private final int kommaV;

    EnumDisplayUnitKommaVolume(final int volUnit, final int kommaV) {
        this.volUnit = volUnit;
        this.kommaV = kommaV;
    }

    public int getVolUnit() {
        return volUnit;
    }

    public int getKommaV() {
        return kommaV;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3: m3 and 1E-2)
     */
    public SelectableDimensionUnit getDimensionUnit() {
        // For example, GAL_01 takes UNITS[3], the US gallon, with exponent -1, which is 0.1 gal. A
        // new object is built on each call.
        return new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME, UNITS[volUnit], 0, -kommaV);
    }

    /**
     * @return the entry of the unit code and decimal count, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByUnitKomma(final int volUnit, final int kommaV) {
        // Returns the first constant matching both fields. A pair outside the table, such as (3,
        // 2) for gallons with two decimals, gives null.
        for (final EnumDisplayUnitKommaVolume value : values()) {
            if (value.volUnit == volUnit && value.kommaV == kommaV) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the entry with this unit and resolution, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByDimension(final SelectableDimensionUnit dimensionUnit) {
        for (final EnumDisplayUnitKommaVolume value : values()) {
            // The dimension of each constant is rebuilt for the comparison, so the result rests on
            // SelectableDimensionUnit.equals and not on object identity.
            if (value.getDimensionUnit().equals(dimensionUnit)) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the resolutions of this unit code
     */
    public static List<SelectableDimensionUnit> searchAllValuesByUnit(final int volUnit) {
        // searchAllValuesByUnit(4) returns the dimensions of IGAL_1 and then IGAL_01, in
        // declaration order. A code with no constants yields an empty, mutable list, never null.
        final List<SelectableDimensionUnit> result = new ArrayList<>();
        for (final EnumDisplayUnitKommaVolume value : values()) {
            if (value.volUnit == volUnit) {
                result.add(value.getDimensionUnit());
            }
        }
        return result;
    }

    /**
     * The resolutions a meter of the size given by its Q3 allows are in no file.
     */
    public static List<EnumDisplayUnitKommaVolume> getPossibleSelectionsByMeterSize(final IRamData ramData,
            final EnumRamVariables q3Variable, final List<EnumHardwareVariant> hardware) {
        throw new ParameterUnknownValueException("The volume display resolutions of a Hydrus 2 of Q3 code "
                + ramData.getRamVariableValue(q3Variable).getTypeC(false) + " are not in this code base");
    }
}
