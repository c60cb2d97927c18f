/*
 * Maps numeric unit codes read from a meter's RAM variables to measurement units and attaches them
 * to parameters. The set methods read a code through the keys in a SharkyUnitRamParam, choose a
 * unit in a switch and call setUnit on the given parameter. getUnitPulsIn and
 * getUnitPulsInDimension share one code table: 0–4 are energy, 5 and 7 are volume, and 6 has no
 * unit. SharkyValueConverter also uses these two methods for pulse-input definitions. Codes
 * outside the handled cases raise ParameterUnknownValueException, and the private constructor
 * keeps the class from being instantiated elsewhere.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public class SharkyUnitFinder {

    private SharkyUnitFinder() {

    }

    /**
     * The mode selects the tariff kind: 0–7 take an energy unit from the ZCEINH code, 8 is
     * operating hours, and 12 and 14 take a volume unit from the UNITVG code. Any other mode
     * throws. Both codes are read before the switch, so every call reads both RAM variables,
     * whatever the mode.
     */
    public static <E extends IEnumParameters> void setUnitTariff(final IGenericRamData<E> data, final SharkyUnitRamParam<E> param, final int mode, final IParameterWithUnit unit) {
        final int unitE = data.getRamVariableValue(param.getParamZCEINH()).getTypeC(false).intValue();
        final int unitV = data.getRamVariableValue(param.getParamUNITVG()).getTypeC(false).intValue();

        switch (mode) {
            // energy tariffs
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Only the energy codes 0–4 of getUnitPulsIn are accepted here. For example, unitE
                // 5 throws instead of giving cubic metres, and code 6 throws instead of giving
                // null.
                switch (unitE) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        unit.setUnit(getUnitPulsIn(unitE));
                        break;
                    default:
                        throw new ParameterUnknownValueException(unitE);
                }
                break;
            // operating hours
            case 8:
                unit.setUnit(Units.HOUR);
                break;
            // volume tariffs
            case 12:
            case 14:
                // Any nonzero UNITVG yields US gallon here, while setUnitFlowRate throws for
                // values above 1.
                if (unitV == 0) {
                    unit.setUnit(Units.CUBIC_METRE);
                } else {
                    unit.setUnit(AdvUnits.US_GALLON);
                }
                break;
            default:
                throw new ParameterUnknownValueException(mode);
        }
    }

    /**
     * Public entry to the code table: codes outside 0–7 throw, and code 6 sets the unit to null.
     */
    public static void setUnitPulsIn(final int unit, final IParameterWithUnit parameter) {
        parameter.setUnit(getUnitPulsIn(unit));
    }

    /**
     * Code 0 builds kilowatt-hour as kilo-watt times hour, and code 4 builds megawatt-hour the
     * same way. Code 6 returns null instead of throwing, so callers must accept a null unit. The
     * cases must stay in step with getUnitPulsInDimension, which gives code 6 the ANY_VIF
     * dimension.
     */
    protected static Unit<?> getUnitPulsIn(final int unit) {
        switch (unit) {
            case 0:
                return MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR);
            case 1:
                return MetricPrefix.GIGA(Units.JOULE);
            case 2:
                return MetricPrefix.MEGA(AdvUnits.BTU);
            case 3:
                return MetricPrefix.GIGA(AdvUnits.CALORIE);
            case 4:
                return MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR);
            case 5:
                return Units.CUBIC_METRE;
            case 7:
                return AdvUnits.US_GALLON;
            case 6:
                return null;
            default:
                throw new ParameterUnknownValueException(unit);
        }
    }

    /**
     * Groups the same codes as getUnitPulsIn by dimension, so a code added there needs a matching
     * case here.
     */
    protected static EnumDescription getUnitPulsInDimension(final int unit) throws ParameterUnknownValueException {
        switch (unit) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return EnumDescription.ENERGY;
            case 5:
            case 7:
                return EnumDescription.VOLUME;
            case 6:
                return EnumDescription.ANY_VIF;
            default:
                throw new ParameterUnknownValueException(unit);
        }
    }

    /**
     * PUMBTU code 0 gives kilowatt and 1 gives mega-BTU per hour; any other value throws.
     */
    public static <E extends IEnumParameters> void setUnitPower(final IGenericRamData<E> data, final SharkyUnitRamParam<E> param, final IParameterWithUnit unit) {
        final int unitValue = data.getRamVariableValue(param.getParamPUMBTU()).getTypeC(false).intValue();

        switch (unitValue) {
            case 0:
                unit.setUnit(MetricPrefix.KILO(Units.WATT));
                break;
            case 1:
                unit.setUnit(MetricPrefix.MEGA(AdvUnits.BTU).divide(Units.HOUR));
                break;
            default:
                throw new ParameterUnknownValueException(unitValue);
        }
    }

    /**
     * UNITVG code 0 gives cubic metres per hour and 1 gives US gallons per minute; any other value
     * throws.
     */
    public static <E extends IEnumParameters> void setUnitFlowRate(final IGenericRamData<E> data, final SharkyUnitRamParam<E> param, final IParameterWithUnit unit) {
        final int unitValue = data.getRamVariableValue(param.getParamUNITVG()).getTypeC(false).intValue();

        switch (unitValue) {
            case 0:
                unit.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                break;
            case 1:
                unit.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
                break;
            default:
                throw new ParameterUnknownValueException(unitValue);
        }
    }

}
