/*
 * Maps every allowed pairing of a flow unit code byte and a decimal count to one constant.
 * getDimension turns a constant into a SelectableDimensionUnit, taking the unit from
 * UnitFinderHelper. The static searches go the other way: from raw register values or a selected
 * dimension back to a constant, or from one unit code to all its resolutions. Every search scans
 * values() in declaration order. No two constants share a code and decimal pair, so at most one
 * can match.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Display unit and resolution of the flow rate of a Hydrus 2: the flow unit code of
 * FLOWCALCULATION_UNIT_NL (high nibble 0 second, 1 minute, 2 hour; low nibble the volume unit 0 kl,
 * 1 m3, 2 ft3, 3 US gallon, 4 imperial gallon, as in UnitFinderHelper) and the count of decimal
 * places. M3_H_001 is m3/h shown with 2 decimals. The resolutions per unit are those the Hydrus
 * family offers; which of them a meter size allows is in no file.
 */
public enum EnumDisplayUnitKommaFlow {

    /**
     * Finer resolutions go with shorter time bases. Per second, kl and m3 take 3 to 6 decimals;
     * per hour they take 0 to 3. For example, KL_SEC_0001 is code 0x00 with 3 decimals, which is
     * 0.001 kl/s.
     */
    KL_SEC_0001(0x00, 3), KL_SEC_00001(0x00, 4), KL_SEC_000001(0x00, 5), KL_SEC_0000001(0x00, 6),
    M3_SEC_0001(0x01, 3), M3_SEC_00001(0x01, 4), M3_SEC_000001(0x01, 5), M3_SEC_0000001(0x01, 6),
    FT3_SEC_001(0x02, 2), FT3_SEC_0001(0x02, 3), FT3_SEC_00001(0x02, 4), FT3_SEC_000001(0x02, 5),
    GAL_SEC_01(0x03, 1), GAL_SEC_001(0x03, 2), GAL_SEC_0001(0x03, 3), GAL_SEC_00001(0x03, 4),
    IGAL_SEC_01(0x04, 1), IGAL_SEC_001(0x04, 2), IGAL_SEC_0001(0x04, 3), IGAL_SEC_00001(0x04, 4),
    KL_MIN_001(0x10, 2), KL_MIN_0001(0x10, 3), KL_MIN_00001(0x10, 4), KL_MIN_000001(0x10, 5),
    M3_MIN_001(0x11, 2), M3_MIN_0001(0x11, 3), M3_MIN_00001(0x11, 4), M3_MIN_000001(0x11, 5),
    FT3_MIN_1(0x12, 0), FT3_MIN_01(0x12, 1), FT3_MIN_001(0x12, 2), FT3_MIN_0001(0x12, 3),
    GAL_MIN_1(0x13, 0), GAL_MIN_01(0x13, 1), GAL_MIN_001(0x13, 2),
    IGAL_MIN_1(0x14, 0), IGAL_MIN_01(0x14, 1), IGAL_MIN_001(0x14, 2),
    KL_H_1(0x20, 0), KL_H_01(0x20, 1), KL_H_001(0x20, 2), KL_H_0001(0x20, 3),
    M3_H_1(0x21, 0), M3_H_01(0x21, 1), M3_H_001(0x21, 2), M3_H_0001(0x21, 3),
    FT3_H_1(0x22, 0), FT3_H_01(0x22, 1), FT3_H_001(0x22, 2),
    /**
     * Gallons per hour, US and imperial alike, have only the whole-unit resolution, so a search
     * for any other decimal count with code 0x23 or 0x24 returns null.
     */
    GAL_H_1(0x23, 0),
    IGAL_H_1(0x24, 0);

    /**
     * The whole code byte, with both nibbles. The searches compare it as a full int, so a code
     * with any other bits set matches no constant.
     */
    private final int rateDef;

    /**
     * Decimal places, from 0 to 6 across the constants. It is negated to become the exponent of
     * the dimension.
     */
    private final int kommaQ;

    EnumDisplayUnitKommaFlow(final int rateDef, final int kommaQ) {
        this.rateDef = rateDef;
        this.kommaQ = kommaQ;
    }

    public int getRateDef() {
        return rateDef;
    }

    public int getKommaQ() {
        return kommaQ;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3/h: m3/h and 1E-2)
     */
    public SelectableDimensionUnit getDimension() {
        // A new object is built on every call. The exponent is -kommaQ, so M3_H_0001 yields m3/h
        // with exponent -3, that is 0.001 m3/h. The whole rateDef byte is passed to
        // getFlowrateUnit, which decodes both the time base and the volume unit.
        return new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME_FLOW,
                UnitFinderHelper.getFlowrateUnit(rateDef), 0, -kommaQ);
    }

    /**
     * @return the entry of the flow unit code and decimal count, or null if there is none
     */
    public static EnumDisplayUnitKommaFlow searchByUnitKomma(final int rateDef, final int kommaQ) {
        // The first constant matching both fields is returned. An unknown pair such as (0x21, 4)
        // gives null, because m3/h stops at 3 decimals, so callers must check for null.
        for (final EnumDisplayUnitKommaFlow value : values()) {
            if (value.rateDef == rateDef && value.kommaQ == kommaQ) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the entry with this unit and resolution, or null if there is none
     */
    public static EnumDisplayUnitKommaFlow searchByDimension(final SelectableDimensionUnit dimension) {
        for (final EnumDisplayUnitKommaFlow value : values()) {
            // Each constant's dimension is rebuilt on every pass, so a match depends only on
            // SelectableDimensionUnit.equals and never on object identity.
            if (value.getDimension().equals(dimension)) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the resolutions of this flow unit code
     */
    public static List<SelectableDimensionUnit> searchAllValuesByUnit(final int rateDef) {
        // The result is a fresh list in declaration order, coarsest first. For 0x21 it holds
        // exponents 0, -1, -2 and -3. An unknown code yields an empty list, not null.
        final List<SelectableDimensionUnit> result = new ArrayList<>();
        for (final EnumDisplayUnitKommaFlow value : values()) {
            if (value.rateDef == rateDef) {
                result.add(value.getDimension());
            }
        }
        return result;
    }

    /**
     * The resolutions a meter of the size given by its Q3 allows are in no file.
     */
    public static List<EnumDisplayUnitKommaFlow> getPossibleSelectionsByMeterSize(final IRamData ramData,
            final EnumRamVariables q3Variable, final List<EnumHardwareVariant> hardware) {
        throw new ParameterUnknownValueException("The flow rate display resolutions of a Hydrus 2 of Q3 code "
                + ramData.getRamVariableValue(q3Variable).getTypeC(false) + " are not in this code base");
    }
}
