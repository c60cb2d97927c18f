/*
 * Maps a flow-rate unit code read from device RAM to a measurement unit, either returning it or
 * setting it on a parameter; codes with no mapping raise ParameterUnknownValueException instead of
 * yielding a unit.
 */
package com.evnevan.device.module.common.hydrus;

import static com.bridetra.metering.izar.module.unit.api.AdvUnits.CUBIC_FEET;
import static com.bridetra.metering.izar.module.unit.api.AdvUnits.IMP_GALLON;
import static com.bridetra.metering.izar.module.unit.api.AdvUnits.US_GALLON;
import static tec.uom.se.unit.Units.CUBIC_METRE;
import static tec.uom.se.unit.Units.HOUR;
import static tec.uom.se.unit.Units.LITRE;
import static tec.uom.se.unit.Units.MINUTE;
import static tec.uom.se.unit.Units.SECOND;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;

import java.util.HashMap;
import java.util.Map;

import javax.measure.Unit;

public final class UnitFinderHelper {
    /**
     * Filled once in the static block with 15 codes, 0x00 to 0x0E, and never changed afterwards by
     * this class.
     */
    private static final Map<Integer, Unit<?>> FLOW_RATE_MAP;

    static {
        FLOW_RATE_MAP = new HashMap<Integer, Unit<?>>();

        // Each code equals 3 times the volume index (cubic metre, litre, US gallon, imperial
        // gallon, cubic foot) plus the time index (second, minute, hour); e.g. 0x07 = 3*2+1 is US
        // gallons per minute.
        FLOW_RATE_MAP.put(0x00, CUBIC_METRE.divide(SECOND));
        FLOW_RATE_MAP.put(0x01, CUBIC_METRE.divide(MINUTE));
        FLOW_RATE_MAP.put(0x02, CUBIC_METRE.divide(HOUR));

        FLOW_RATE_MAP.put(0x03, LITRE.divide(SECOND));
        FLOW_RATE_MAP.put(0x04, LITRE.divide(MINUTE));
        FLOW_RATE_MAP.put(0x05, LITRE.divide(HOUR));

        FLOW_RATE_MAP.put(0x06, US_GALLON.divide(SECOND));
        FLOW_RATE_MAP.put(0x07, US_GALLON.divide(MINUTE));
        FLOW_RATE_MAP.put(0x08, US_GALLON.divide(HOUR));

        FLOW_RATE_MAP.put(0x09, IMP_GALLON.divide(SECOND));
        FLOW_RATE_MAP.put(0x0A, IMP_GALLON.divide(MINUTE));
        FLOW_RATE_MAP.put(0x0B, IMP_GALLON.divide(HOUR));

        FLOW_RATE_MAP.put(0x0C, CUBIC_FEET.divide(SECOND));
        FLOW_RATE_MAP.put(0x0D, CUBIC_FEET.divide(MINUTE));
        FLOW_RATE_MAP.put(0x0E, CUBIC_FEET.divide(HOUR));
    }

    /**
     * Private constructor
     */
    private UnitFinderHelper() {
    }

    public static void setUnitFlowRate(final IParameterWithUnit unitParameter, final int unitRamValue) {
        // The lookup runs before setUnit, so an unknown code throws and leaves the parameter's
        // unit as it was.
        unitParameter.setUnit(getUnitFlowRate(unitRamValue));
    }

    /**
     * Get <code>Unit</code> for a flow rate based on RAM unit enum constant.
     *
     * @param unitRamValue the RAM unit value for the flow rate
     * @return the flow rate unit
     * @throws ParameterUnknownValueException on invalid value
     */
    public static Unit<?> getUnitFlowRate(final int unitRamValue) throws ParameterUnknownValueException {
        final Unit<?> unit = FLOW_RATE_MAP.get(unitRamValue);
        // Any code outside the map, such as a negative value or 0x0F and above, throws here rather
        // than returning null to the caller.
        if (null == unit) {
            throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
        }
        return unit;
    }
}
