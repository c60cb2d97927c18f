/*
 * Lists every flow rate display setting a Hydrus accepts, as a pair of a RATEDEF unit code and a
 * KOMMAQ decimal count. Each constant also gets a prebuilt SelectableDimensionUnit. Device code
 * that reads the two raw values turns them into a constant with searchByUnitKomma. Code that holds
 * a unit the user picked turns it back with searchByDimension, and getRateDef and getKommaQ then
 * give the values to store. Pairs that are not listed, such as litres per hour with decimals, have
 * no constant and are answered with null.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

/**
 * Display unit and resolution of the flow rate of a Hydrus: the RATEDEF code of the unit (see
 * UnitFinderHelper: 3 * volume unit + time unit) and the KOMMAQ count of decimal places. M3_H_001
 * is m3/h shown with 2 decimals (a resolution of 0.01 m3/h).
 */
public enum EnumDisplayUnitKommaFlow {

    M3_SEC_0001(0, 3),
    M3_SEC_00001(0, 4),
    M3_SEC_000001(0, 5),
    M3_SEC_0000001(0, 6),
    M3_MIN_001(1, 2),
    M3_MIN_0001(1, 3),
    M3_MIN_00001(1, 4),
    M3_MIN_000001(1, 5),
    M3_H_1(2, 0),
    M3_H_01(2, 1),
    M3_H_001(2, 2),
    M3_H_0001(2, 3),
    L_SEC_1(3, 0),
    L_SEC_01(3, 1),
    L_SEC_001(3, 2),
    L_SEC_0001(3, 3),
    L_MIN_1(4, 0),
    L_MIN_01(4, 1),
    L_MIN_001(4, 2),
    L_H_1(5, 0),
    GAL_SEC_01(6, 1),
    GAL_SEC_001(6, 2),
    GAL_SEC_0001(6, 3),
    GAL_SEC_00001(6, 4),
    GAL_MIN_1(7, 0),
    GAL_MIN_01(7, 1),
    GAL_MIN_001(7, 2),
    GAL_H_1(8, 0),
    IGAL_SEC_01(9, 1),
    IGAL_SEC_001(9, 2),
    IGAL_SEC_0001(9, 3),
    IGAL_SEC_00001(9, 4),
    IGAL_MIN_1(10, 0),
    IGAL_MIN_01(10, 1),
    IGAL_MIN_001(10, 2),
    IGAL_H_1(11, 0),
    FT3_SEC_001(12, 2),
    FT3_SEC_0001(12, 3),
    FT3_SEC_00001(12, 4),
    FT3_SEC_000001(12, 5),
    FT3_MIN_1(13, 0),
    FT3_MIN_01(13, 1),
    FT3_MIN_001(13, 2),
    FT3_MIN_0001(13, 3),
    FT3_H_1(14, 0),
    FT3_H_01(14, 1),
    FT3_H_001(14, 2);

    private final int rateDef;

    private final int kommaQ;

    private final SelectableDimensionUnit dimension;

    EnumDisplayUnitKommaFlow(final int rateDef, final int kommaQ) {
        this.rateDef = rateDef;
        this.kommaQ = kommaQ;
        // The dimension is built once per constant while the enum class initializes, so an
        // exception from getUnitFlowRate would make the whole enum fail to load. The exponent is
        // the negated decimal count: for M3_H_001, rateDef 2 and kommaQ 2 give the unit for code 2
        // with exponent -2.
        this.dimension = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME_FLOW,
                UnitFinderHelper.getUnitFlowRate(rateDef), 0, -kommaQ);
    }

    /**
     * @return the RATEDEF code of the unit
     */
    public int getRateDef() {
        return rateDef;
    }

    /**
     * @return the KOMMAQ value: the number of decimal places
     */
    public int getKommaQ() {
        return kommaQ;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3/h: m3/h and 1E-2)
     */
    public SelectableDimensionUnit getDimension() {
        return dimension;
    }

    /**
     * @param rateDef RATEDEF code of the unit
     * @param kommaQ number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaFlow searchByUnitKomma(final int rateDef, final int kommaQ) {
        // Each rateDef and kommaQ pair appears only once, so at most one constant can match. For
        // example, (2, 2) returns M3_H_001, while (5, 1) returns null because litres per hour
        // exist only with 0 decimals.
        for (final EnumDisplayUnitKommaFlow value : values()) {
            if (value.rateDef == rateDef && value.kommaQ == kommaQ) {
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
        // The match depends on SelectableDimensionUnit.equals. The argument has to carry the same
        // description, unit and exponent as a constant's dimension, which a value taken from
        // getDimension always does.
        for (final EnumDisplayUnitKommaFlow value : values()) {
            if (value.dimension.equals(dimension)) {
                return value;
            }
        }
        return null;
    }
}
