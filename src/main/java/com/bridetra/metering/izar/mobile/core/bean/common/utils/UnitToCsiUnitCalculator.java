/*
 * Maps a quantity's unit to a CSI unit through UnitStringToUnitMapper and converts the quantity
 * into that unit. It returns the unit's key with the converted number, which ManualValueUtils then
 * reads. A null result means the unit has no mapping.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import com.bridetra.metering.izar.module.internal.utils.enums.EnumUnit;
import com.bridetra.metering.izar.module.internal.utils.enums.UnitStringToUnitMapper;

import javax.measure.Quantity;
import javax.measure.Unit;

@Deprecated
public class UnitToCsiUnitCalculator {

    public static final UnitToCsiUnitCalculator INSTANCE = new UnitToCsiUnitCalculator();

    private UnitToCsiUnitCalculator() {
        // Empty constructor to comply to singleton pattern
    }

    @Deprecated
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CsiQuantity getCsiUnitValue(final Quantity<?> inputQuantity) {
        final CsiQuantity csiQuantity;
        final Unit<?> currentUnit = inputQuantity.getUnit();
        final EnumUnit enumUnit = UnitStringToUnitMapper.INSTANCE.getCsiUnitFromUnit(currentUnit);
        if (enumUnit != null) {
            // The unit of the mapped key measures the same quantity as the input unit.
            final Quantity<?> outputQuantity = ((Quantity) inputQuantity).to((Unit) enumUnit.getUnit());
            csiQuantity = new CsiQuantity(enumUnit.getKey(), outputQuantity.getValue());
        } else {
            csiQuantity = null;
        }
        return csiQuantity;
    }

    /**
     * Immutable pair of a CSI unit key and the value expressed in that unit.
     */
    public static class CsiQuantity {

        private final String csiUnit;
        private final Number value;

        public CsiQuantity(final String csiUnit, final Number value) {
            this.csiUnit = csiUnit;
            this.value = value;
        }

        public String getCsiUnit() {
            return csiUnit;
        }

        public Number getValue() {
            return value;
        }
    }
}
