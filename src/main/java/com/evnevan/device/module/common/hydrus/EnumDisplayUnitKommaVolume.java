/*
 * Lists the volume display settings a Hydrus accepts, as a pair of a VOLUNIT code and a KOMMAV
 * decimal count, and gives each one a prebuilt SelectableDimensionUnit. volumeUnit turns the code
 * into a javax.measure volume unit, and the constructor uses it while the class initializes.
 * searchByUnitKomma maps raw device values to a constant, and searchByDimension maps a chosen unit
 * back. Both return null for combinations that have no constant, such as gallons with two
 * decimals.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.Units;

/**
 * Display unit and resolution of the volume of a Hydrus: the VOLUNIT code of the unit (0 m3,
 * 1 ft3, 2 US gallon, 3 imperial gallon, 4 litre) and the KOMMAV count of decimal places. M3_001
 * is m3 shown with 2 decimals (a resolution of 0.01 m3).
 */
public enum EnumDisplayUnitKommaVolume {

    M3_1(0, 0),
    M3_01(0, 1),
    M3_001(0, 2),
    M3_0001(0, 3),
    FT3_1(1, 0),
    FT3_01(1, 1),
    FT3_001(1, 2),
    GAL_1(2, 0),
    GAL_01(2, 1),
    IGAL_1(3, 0),
    IGAL_01(3, 1),
    L_1(4, 0);

    private final int volUnit;

    private final int kommaV;

    private final SelectableDimensionUnit dimensionUnit;

    EnumDisplayUnitKommaVolume(final int volUnit, final int kommaV) {
        this.volUnit = volUnit;
        this.kommaV = kommaV;
        // The decimal count becomes a negative exponent, so M3_001 pairs cubic metres with -2. The
        // object is made once per constant and shared by every caller of getDimensionUnit.
        this.dimensionUnit = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME,
                volumeUnit(volUnit), 0, -kommaV);
    }

    /**
     * Only the constructor calls this, and the constants use codes 0 to 4 alone. A new constant
     * with any other code would throw here during class initialization and stop the enum from
     * loading.
     */
    private static Unit<Volume> volumeUnit(final int volUnit) {
        switch (volUnit) {
            case 0:
                return Units.CUBIC_METRE;
            case 1:
                return AdvUnits.CUBIC_FEET;
            case 2:
                return AdvUnits.US_GALLON;
            case 3:
                return AdvUnits.IMP_GALLON;
            case 4:
                return Units.LITRE;
            default:
                throw new IllegalArgumentException("Unknown volume unit code " + volUnit);
        }
    }

    /**
     * @return the VOLUNIT code of the unit
     */
    public int getVolUnit() {
        return volUnit;
    }

    /**
     * @return the KOMMAV value: the number of decimal places
     */
    public int getKommaV() {
        return kommaV;
    }

    /**
     * @return the unit with the resolution as its exponent (0.01 m3: m3 and 1E-2)
     */
    public SelectableDimensionUnit getDimensionUnit() {
        return dimensionUnit;
    }

    /**
     * @param volUnit VOLUNIT code of the unit
     * @param kommaV number of decimal places
     * @return the entry for the pair, or null if there is none
     */
    public static EnumDisplayUnitKommaVolume searchByUnitKomma(final int volUnit, final int kommaV) {
        // The scan is linear in declaration order, and each pair occurs once. (2, 1) gives GAL_01,
        // while (2, 2) and (4, 1) give null.
        for (final EnumDisplayUnitKommaVolume value : values()) {
            if (value.volUnit == volUnit && value.kommaV == kommaV) {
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
        // Equality is whatever SelectableDimensionUnit.equals decides. A unit with the same base
        // but a different exponent, for example cubic metres with -4, finds no constant.
        for (final EnumDisplayUnitKommaVolume value : values()) {
            if (value.dimensionUnit.equals(dimensionUnit)) {
                return value;
            }
        }
        return null;
    }
}
