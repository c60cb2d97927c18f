/*
 * Turns raw meter readings into scaled DmNumbers and gives their units and dimensions. Each value
 * method reads a decimal-place count (getTypeB) from RAM, multiplies the raw value by 10 to the
 * minus that count, and builds a DmNumber with that many decimals and HALF_UP rounding. Each unit
 * method reads a unit code (getTypeC) and picks a unit. The tariff methods dispatch on the lower
 * nibble of a definition, and the pulse-input methods decode bit fields of a definition and
 * delegate to SharkyUnitFinder. Unknown codes throw ParameterUnknownValueException.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.math.RoundingMode;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

public final class SharkyValueConverter {

    private SharkyValueConverter() {

    }

    /**
     * For example, definition 0x2C has nibble 12 and is scaled as volume with KOMMAV. Definition
     * 0x08 is operating hours, passed through unscaled with 0 decimals. The boxed value is unboxed
     * on the energy and volume paths, so a null value there throws NullPointerException.
     */
    public static <E extends IEnumParameters> DmNumber getTariffAsNumber(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final Double value, final int definition) {
        final DmNumber returnValue;
        // the lower nibble of the definition holds the tariff code
        switch (definition & 0x0F) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                returnValue = SharkyValueConverter.getEnergyAsNumber(data, param, value);
                break;
            case 8:
                returnValue = new DmNumber(value, 0);
                break;
            case 12:
            case 14:
                returnValue = SharkyValueConverter.getVolumeAsNumber(data, param, value);
                break;
            default:
                throw new ParameterUnknownValueException(definition & 0x0F);
        }
        return returnValue;
    }

    /**
     * Uses the same case grouping as getTariffAsNumber, getTariffDimension and
     * SharkyUnitFinder.setUnitTariff, so a new tariff code needs a case in all four.
     */
    public static <E extends IEnumParameters> Unit<?> getTariffUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final int definition) {
        final Unit<?> returnValue;
        switch (definition & 0x0F) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                returnValue = SharkyValueConverter.getEnergyUnitAsUnit(data, param);
                break;
            case 8:
                returnValue = Units.HOUR;
                break;
            case 12:
            case 14:
                returnValue = SharkyValueConverter.getVolumeUnitAsUnit(data, param);
                break;
            default:
                throw new ParameterUnknownValueException(definition & 0x0F);
        }
        return returnValue;
    }

    /**
     * Depends only on the definition and reads no RAM data.
     */
    public static EnumDescription getTariffDimension(final int definition) throws ParameterUnknownValueException {
        final EnumDescription ret;
        switch (definition & 0x0F) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                ret = EnumDescription.ENERGY;
                break;
            case 8:
                ret = EnumDescription.OPERATING_TIME;
                break;
            case 12:
            case 14:
                ret = EnumDescription.VOLUME;
                break;
            default:
                throw new ParameterUnknownValueException(definition & 0x0F);
        }

        return ret;
    }

    /**
     * Example: raw value 12345 with KOMMAE 3 gives 12345 × 10^-3 = 12.345, held with 3 decimal
     * places.
     */
    public static <E extends IEnumParameters> DmNumber getEnergyAsNumber(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final double value) {
        final int komma = data.getRamVariableValue(param.getParamKOMMAE()).getTypeB(false).intValue();

        final double realValue = value * Math.pow(10.0, -1.0 * komma);
        return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
    }

    public static <E extends IEnumParameters> Unit<?> getEnergyUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param) throws ParameterUnknownValueException {
        final int unit = data.getRamVariableValue(param.getParamZCEINH()).getTypeC(false).intValue();

        return getUnit(unit);
    }

    /**
     * Covers codes 0–4 of the table in SharkyUnitFinder.getUnitPulsIn, but builds the units with
     * scaling factors instead of metric prefixes. Codes 5–7, which that table accepts, throw here.
     */
    public static Unit<?> getUnit(final int unit) {
        switch (unit) {
            case 0:
                return Units.WATT.multiply(1e3).multiply(Units.HOUR);
            case 1:
                return Units.JOULE.multiply(1e9);
            case 2:
                return AdvUnits.BTU.multiply(1e6);
            case 3:
                return AdvUnits.CALORIE.multiply(1e9);
            case 4:
                return Units.WATT.multiply(1e6).multiply(Units.HOUR);
            default:
                throw new ParameterUnknownValueException(unit);
        }
    }

    public static <E extends IEnumParameters> DmNumber getVolumeAsNumber(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final double value) {
        // Same scaling as getEnergyAsNumber, but the decimal count comes from KOMMAV.
        final int komma = data.getRamVariableValue(param.getParamKOMMAV()).getTypeB(false).intValue();

        final double realValue = value * Math.pow(10.0, -1.0 * komma);
        return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
    }

    /**
     * Any nonzero UNITVG code yields US gallon.
     */
    public static <E extends IEnumParameters> Unit<?> getVolumeUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param) {
        final int unit = data.getRamVariableValue(param.getParamUNITVG()).getTypeC(false).intValue();

        final Unit<?> returnValue;
        if (unit == 0) {
            returnValue = Units.CUBIC_METRE;
        } else {
            returnValue = AdvUnits.US_GALLON;
        }
        return returnValue;
    }

    public static <E extends IEnumParameters> DmNumber getFlowRateAsNumber(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final double value) {
        // Decimal count comes from KOMMAQ. Example: 567 with 1 decimal gives 56.7.
        final int komma = data.getRamVariableValue(param.getParamKOMMAQ()).getTypeB(false).intValue();

        final double realValue = value * Math.pow(10.0, -1.0 * komma);
        return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
    }

    /**
     * Any nonzero code yields US gallons per minute, whereas SharkyUnitFinder.setUnitFlowRate
     * throws for codes above 1.
     */
    public static <E extends IEnumParameters> Unit<?> getFlowRateUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param) {
        final int unit = data.getRamVariableValue(param.getParamUNITVG()).getTypeC(false).intValue();

        final Unit<?> returnValue;
        if (unit == 0) {
            returnValue = Units.CUBIC_METRE.divide(Units.HOUR);
        } else {
            returnValue = AdvUnits.US_GALLON.divide(Units.MINUTE);
        }

        return returnValue;
    }

    public static <E extends IEnumParameters> DmNumber getPowerAsNumber(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param, final double value) {
        // Decimal count comes from KOMMAP.
        final int komma = data.getRamVariableValue(param.getParamKOMMAP()).getTypeB(false).intValue();

        final double realValue = value * Math.pow(10.0, -1.0 * komma);
        return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
    }

    /**
     * Code 0 gives kilowatt; any other code gives mega-BTU per hour.
     */
    public static <E extends IEnumParameters> Unit<?> getPowerUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param) {
        final int unit = data.getRamVariableValue(param.getParamPUMBTU()).getTypeC(false).intValue();

        final Unit<?> returnValue;
        if (unit == 0) {
            returnValue = Units.WATT.multiply(1e3);
        } else {
            returnValue = AdvUnits.BTU.multiply(1e6).divide(Units.HOUR);
        }

        return returnValue;
    }

    /**
     * Temperature always has one fixed decimal and reads no RAM. Example: 215 becomes 21.5.
     */
    public static DmNumber getTemperatureAsNumber(final double value) {
        final Double realValue = value * Math.pow(10.0, -1.0);
        return new DmNumber(realValue, 1, 1, false, RoundingMode.HALF_UP);
    }

    /**
     * Code 0 gives Celsius; any other TEMPUF code gives Fahrenheit.
     */
    public static <E extends IEnumParameters> Unit<?> getTemperatureUnitAsUnit(final IReadonlyRamData<E> data, final SharkyUnitRamParam<E> param) {
        final int unit = data.getRamVariableValue(param.getParamTEMPUF()).getTypeC(false).intValue();

        final Unit<?> returnValue;
        if (unit == 0) {
            returnValue = Units.CELSIUS;
        } else {
            returnValue = AdvUnits.FAHRENHEIT;
        }
        return returnValue;
    }

    public static DmNumber getPulsInAsNumber(final double value, final int definition) {
        // bits 2-3 of the definition hold the number of decimal places
        final int komma = (definition & 0xC) >> 2;
        final double realValue = value * Math.pow(10.0, -1.0 * komma);
        return new DmNumber(realValue, komma, komma, false, RoundingMode.HALF_UP);
    }

    public static Unit<?> getPulsInUnitAsUnit(final int definition) {
        // bits 4-6 of the definition hold the unit code
        int unit = (definition & 0x70) >> 4;
        return SharkyUnitFinder.getUnitPulsIn(unit);
    }

    public static EnumDescription getUnitPulsInDimension(final int definition) {
        // Decodes the same bits as getPulsInUnitAsUnit, so a definition's unit and dimension
        // always come from one code. Code 6 maps to ANY_VIF.
        int unit = (definition & 0x70) >> 4;
        return SharkyUnitFinder.getUnitPulsInDimension(unit);
    }
}
