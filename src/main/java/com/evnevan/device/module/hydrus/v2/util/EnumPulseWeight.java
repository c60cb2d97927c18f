/*
 * Maps each pulse weight to a volume unit and a count of decimal digits, and builds from these,
 * once per constant, the SelectableDimensionUnit the lookups hand out. searchByUnitKomma goes from
 * unit and digits back to a constant. searchAllValuesByUnit filters the constants through two
 * PulseHelper checks against the flow rate and the RAM data, and returns their dimension units
 * rather than the constants.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.Units;

/**
 * Pulse weight of a Hydrus 2 pulse output in cubic metres per pulse (M3_1 = 1 m3, M3_0001 = 0.001
 * m3), or UNSET.
 */
public enum EnumPulseWeight {

    /**
     * UNSET uses the dimensionless unit ONE, which the constructor turns into a null description;
     * both lookups leave it out, one by an explicit test and one by its loop bound.
     */
    UNSET(AbstractUnit.ONE, 0),
    M3_1(Units.CUBIC_METRE, 0),
    M3_01(Units.CUBIC_METRE, 1),
    M3_001(Units.CUBIC_METRE, 2),
    M3_0001(Units.CUBIC_METRE, 3);

    private final Unit<?> unit;

    /** Digits after the comma of the weight: 3 for 0.001 m3. */
    private final int digitsAfterComma;

    private final SelectableDimensionUnit dimensionUnit;

    EnumPulseWeight(final Unit<?> unit, final int digitsAfterComma) {
        this.unit = unit;
        this.digitsAfterComma = digitsAfterComma;
        // The exponent is the negated digit count: M3_001 has 2 digits and gets exponent -2, that
        // is 0.01 m3 per pulse. The identity test against AbstractUnit.ONE picks out UNSET alone.
        this.dimensionUnit = new SelectableDimensionUnit(
                unit == AbstractUnit.ONE ? null : SemanticValueMBus.EnumDescription.VOLUME, unit, 0, -digitsAfterComma);
    }

    /**
     * @return the weight as unit with its exponent (0.001 m3: m3 and 1E-3); UNSET has no unit
     */
    public SelectableDimensionUnit getDimensionUnit() {
        return dimensionUnit;
    }

    /**
     * @return the weight of this unit with this many digits after the comma, or null if there is none
     */
    public static EnumPulseWeight searchByUnitKomma(final Unit<Volume> unit, final int digitsAfterComma) {
        for (final EnumPulseWeight value : values()) {
            // No two constants share both unit and digit count, so the first match is the only
            // one; a digit count with no constant, such as 4, returns null.
            if (value != UNSET && value.unit.equals(unit) && value.digitsAfterComma == digitsAfterComma) {
                return value;
            }
        }
        return null;
    }

    /**
     * @param volumeFlow the flow rate Q3 in m3/h
     * @return the weights of this unit that keep the pulse rate at Q3 plus 25% at 10 Hz or below and
     *         that the meter can hold (PulseHelper.isLessThan10Hz and checkPulseWeight), finest first
     */
    public static List<SelectableDimensionUnit> searchAllValuesByUnit(final Unit<Volume> unit, final DmNumber volumeFlow,
            final IRamData ramData) {
        final List<SelectableDimensionUnit> result = new ArrayList<>();
        // Walks from the last constant down to index 1, so the result runs finest first (M3_0001,
        // M3_001, M3_01, M3_1) and UNSET at index 0 is never reached. This relies on UNSET staying
        // first and the weights staying in coarse-to-fine order.
        for (int i = values().length - 1; i > 0; i--) {
            final EnumPulseWeight value = values()[i];
            // With short-circuit && the two PulseHelper checks run only for constants whose unit
            // matches, and a weight is kept only if both checks pass.
            if (value.unit.equals(unit) && PulseHelper.INSTANCE.isLessThan10Hz(volumeFlow, value.dimensionUnit)
                    && PulseHelper.INSTANCE.checkPulseWeight(ramData, value.dimensionUnit)) {
                result.add(value.dimensionUnit);
            }
        }
        return result;
    }
}
