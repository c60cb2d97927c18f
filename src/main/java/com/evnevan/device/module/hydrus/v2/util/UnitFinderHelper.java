/*
 * Maps unit codes and decimal-place settings read from the device's RAM variables to units of
 * measure and integers for the Hydrus_v2 module. Each getter reads one variable through
 * IReadonlyRamData, takes its numeric value and either returns it directly or turns it into a Unit
 * through a switch or the static flow-rate table. The set methods apply a resolved unit to an
 * IParameterWithUnit. Codes that match no unit raise ParameterUnknownValueException. Where the
 * firmware variant reports 113ff or 124ff, the value is read from a different variable.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;

import java.util.HashMap;
import java.util.Map;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Helper class to determine units used in the Hydrus_v2 module.
 */
public final class UnitFinderHelper {

    /**
     * Flow-rate code table: the high nibble selects the time base (0x0 per second, 0x1 per minute,
     * 0x2 per hour) and the low nibble selects the volume unit in the same order as getVolumeUnit
     * (kilolitre, cubic metre, cubic feet, US gallon, imperial gallon), e.g. 0x21 gives cubic
     * metre per hour. Codes outside these fifteen keys, such as 0x05 or 0x30, are absent, and the
     * lookups treat that as unknown.
     */
    private static final Map<Integer, Unit<?>> FLOW_RATE_MAP = new HashMap<>();
    static {
        FLOW_RATE_MAP.put(Integer.valueOf(0x00), MetricPrefix.KILO(Units.LITRE).divide(Units.SECOND));
        FLOW_RATE_MAP.put(Integer.valueOf(0x01), Units.CUBIC_METRE.divide(Units.SECOND));
        FLOW_RATE_MAP.put(Integer.valueOf(0x02), AdvUnits.CUBIC_FEET.divide(Units.SECOND));
        FLOW_RATE_MAP.put(Integer.valueOf(0x03), AdvUnits.US_GALLON.divide(Units.SECOND));
        FLOW_RATE_MAP.put(Integer.valueOf(0x04), AdvUnits.IMP_GALLON.divide(Units.SECOND));
        FLOW_RATE_MAP.put(Integer.valueOf(0x10), MetricPrefix.KILO(Units.LITRE).divide(Units.MINUTE));
        FLOW_RATE_MAP.put(Integer.valueOf(0x11), Units.CUBIC_METRE.divide(Units.MINUTE));
        FLOW_RATE_MAP.put(Integer.valueOf(0x12), AdvUnits.CUBIC_FEET.divide(Units.MINUTE));
        FLOW_RATE_MAP.put(Integer.valueOf(0x13), AdvUnits.US_GALLON.divide(Units.MINUTE));
        FLOW_RATE_MAP.put(Integer.valueOf(0x14), AdvUnits.IMP_GALLON.divide(Units.MINUTE));
        FLOW_RATE_MAP.put(Integer.valueOf(0x20), MetricPrefix.KILO(Units.LITRE).divide(Units.HOUR));
        FLOW_RATE_MAP.put(Integer.valueOf(0x21), Units.CUBIC_METRE.divide(Units.HOUR));
        FLOW_RATE_MAP.put(Integer.valueOf(0x22), AdvUnits.CUBIC_FEET.divide(Units.HOUR));
        FLOW_RATE_MAP.put(Integer.valueOf(0x23), AdvUnits.US_GALLON.divide(Units.HOUR));
        FLOW_RATE_MAP.put(Integer.valueOf(0x24), AdvUnits.IMP_GALLON.divide(Units.HOUR));
    }

    private UnitFinderHelper() {
        // Do not instantiate.
    }

    /**
     * Reads VOLUMEDEFINITIONSUNIT_L and maps codes 0 to 4 to kilolitre, cubic metre, cubic feet,
     * US gallon and imperial gallon; any other code throws ParameterUnknownValueException carrying
     * VALUE_UNKNOWN instead of returning a default.
     */
    @SuppressWarnings("unchecked")
    public static Unit<Volume> getVolumeUnit(final IReadonlyRamData<EnumRamVariables> data) {
        final int unitCode =
            data.getRamVariableValue(EnumRamVariables.VOLUMEDEFINITIONSUNIT_L).getTypeC(true).intValue();

        Unit<?> volumeUnit;
        switch (unitCode) {
        case 0:
            volumeUnit = MetricPrefix.KILO(Units.LITRE);
            break;
        case 1:
            volumeUnit = Units.CUBIC_METRE;
            break;
        case 2:
            volumeUnit = AdvUnits.CUBIC_FEET;
            break;
        case 3:
            volumeUnit = AdvUnits.US_GALLON;
            break;
        case 4:
            volumeUnit = AdvUnits.IMP_GALLON;
            break;
        default:
            throw new ParameterUnknownValueException(new Object[]{EnumParameterErrorMessage.VALUE_UNKNOWN});
        }
        // Every branch that reaches here assigned a volume unit, which is what makes the unchecked
        // cast hold.
        return (Unit<Volume>) volumeUnit;
    }

    /**
     * Returns the raw value of OUTPUTVOLUMEDECIMALPLACE_L without range checking.
     */
    public static int getVolumeDecimalPlaces(final IReadonlyRamData<EnumRamVariables> data) {
        return data.getRamVariableValue(EnumRamVariables.OUTPUTVOLUMEDECIMALPLACE_L).getTypeC(false).intValue();
    }

    /**
     * On variants where isHydrus2Fw113ff is true, data records take their decimal places from
     * DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL, read with getTypeB. Otherwise they share
     * OUTPUTVOLUMEDECIMALPLACE_L with getVolumeDecimalPlaces.
     */
    public static int
        getVolumeDecimalPlacesDataRecords(final IReadonlyRamData<EnumRamVariables> data, final IHydrusVariant variant) {
        //this information is contained in different variables on 113ff,
        //see: OUTPUTVOLUMEDECIMALPLACE_L / DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL
        return variant.isHydrus2Fw113ff() ?
            data.getRamVariableValue(EnumRamVariables.DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL).getTypeB(false).intValue() :
            data.getRamVariableValue(EnumRamVariables.OUTPUTVOLUMEDECIMALPLACE_L).getTypeC(false).intValue();
    }

    /**
     * Decimal places paired with the unit from VOLUMEDEFINITIONSUNIT_L, read from the neighbouring
     * definitions variable.
     */
    public static int getVolumeDecimalPlacesHighRes(final IReadonlyRamData<EnumRamVariables> data) {
        return data.getRamVariableValue(EnumRamVariables.VOLUMEDEFINITIONSDECIMALPLACE_L).getTypeC(false).intValue();
    }

    /**
     * getVolumeUnit runs before setUnit, so an unknown code throws and leaves the parameter's unit
     * unchanged.
     */
    public static void setVolumeUnit(final IParameterWithUnit parameterValue,
        final IReadonlyRamData<EnumRamVariables> data) {
        parameterValue.setUnit(getVolumeUnit(data));
    }

    /**
     * Same order as setVolumeUnit: an unknown flow-rate code throws before the parameter is
     * touched.
     */
    public static void setFlowrateUnit(final IParameterWithUnit parameterValue,
        final IReadonlyRamData<EnumRamVariables> data) {
        parameterValue.setUnit(getFlowrateUnit(data));
    }

    /**
     * Reads FLOWCALCULATION_UNIT_NL and resolves it through FLOW_RATE_MAP; a missing key becomes
     * ParameterUnknownValueException.
     */
    public static Unit<?> getFlowrateUnit(final IReadonlyRamData<EnumRamVariables> data) {
        final int unitRamValue =
            data.getRamVariableValue(EnumRamVariables.FLOWCALCULATION_UNIT_NL).getTypeC(true).intValue();

        final Unit<?> unit = FLOW_RATE_MAP.get(Integer.valueOf(unitRamValue));
        if (unit == null) {
            throw new ParameterUnknownValueException(new Object[]{EnumParameterErrorMessage.VALUE_UNKNOWN});
        }
        return unit;
    }

    /**
     * Overload for callers that already hold the raw code; it uses the same table and the same
     * exception as the RAM-based variant.
     */
    public static Unit<?> getFlowrateUnit(final int unitRamValue) {
        final Unit<?> unit = FLOW_RATE_MAP.get(Integer.valueOf(unitRamValue));
        if (unit == null) {
            throw new ParameterUnknownValueException(new Object[]{EnumParameterErrorMessage.VALUE_UNKNOWN});
        }
        return unit;
    }

    /**
     * Returns OUTPUTVOLUMEFLOWDECIMALPLACE_NL as is.
     */
    public static int getFlowrateDecimalPlaces(final IReadonlyRamData<EnumRamVariables> data) {
        return data.getRamVariableValue(EnumRamVariables.OUTPUTVOLUMEFLOWDECIMALPLACE_NL).getTypeC(false).intValue();
    }

    /**
     * Selects the data-record flow decimal places by variant in the same way as
     * getVolumeDecimalPlacesDataRecords, but both variables here are read with getTypeC.
     */
    public static int getFlowrateDecimalPlacesDataRecords(final IReadonlyRamData<EnumRamVariables> data,
        final IHydrusVariant variant) {
        //this information is contained in different variables on 113ff,
        //see: OUTPUTVOLUMEFLOWDECIMALPLACE_NL / DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL
        return variant.isHydrus2Fw113ff() ?
            data.getRamVariableValue(EnumRamVariables.DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL).getTypeC(false)
                    .intValue() :
            data.getRamVariableValue(EnumRamVariables.OUTPUTVOLUMEFLOWDECIMALPLACE_NL).getTypeC(false).intValue();
    }

    /**
     * Decimal places that accompany the flow-calculation unit from getFlowrateUnit.
     */
    public static int getFlowrateDecimalPlacesHighRes(final IReadonlyRamData<EnumRamVariables> data) {
        return data.getRamVariableValue(EnumRamVariables.FLOWCALCULATIONDECIMALPLACE_NL).getTypeC(false).intValue();
    }

    /**
     * Reads the temperature unit code from VIRTUAL_TEMPERATUREOUTPUTUNIT_NL on variants where
     * isHydrus2Fw124ff is true, and from TEMPERATUREOUTPUTUNIT_NL otherwise. Code 1 gives Celsius
     * and code 2 gives Fahrenheit, so a value of 0 is rejected like any other unlisted code.
     */
    @SuppressWarnings("unchecked")
    public static Unit<Temperature> getTemperatureUnit(final IReadonlyRamData<EnumRamVariables> data,
        final IHydrusVariant variant) {
        final int unit;
        final Unit<Temperature> temperatureUnit;
        if (variant.isHydrus2Fw124ff()) {
            unit =
                data.getRamVariableValue(EnumRamVariables.VIRTUAL_TEMPERATUREOUTPUTUNIT_NL).getTypeC(false).intValue();
        } else {
            unit = data.getRamVariableValue(EnumRamVariables.TEMPERATUREOUTPUTUNIT_NL).getTypeC(false).intValue();
        }
        switch (unit) {
        case 1:
            temperatureUnit = Units.CELSIUS;
            break;
        case 2:
            temperatureUnit = AdvUnits.FAHRENHEIT;
            break;

        default:
            // Unlike the volume and flow lookups, this exception carries the offending code itself
            // rather than VALUE_UNKNOWN.
            throw new ParameterUnknownValueException(new Object[]{Integer.valueOf(unit)});
        }
        return temperatureUnit;
    }

}
