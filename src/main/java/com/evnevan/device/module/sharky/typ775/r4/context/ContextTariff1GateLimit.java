/*
 * Converts the tariff 1 gate limit between its one-byte raw form in TASW1 and a scaled value. The
 * unit depends on the TAGM1 gate mode: temperature in modes 0–3, kilowatts in mode 4 and cubic
 * metres per hour in mode 5. Modes 4 and 5 shift the decimal point by the KOMMAP or KOMMAQ
 * register. In temperature modes the setter also gets an enthalpy from the injected EnthalpyUtil
 * and stores it in a register chosen by the TACM1 count mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.EnthalpyUtil;

import tec.uom.se.unit.Units;

public final class ContextTariff1GateLimit
{

    /**
     * IRamData field.
     */
    @Annotations.DeviceInject
    @SuppressWarnings({"checkstyle:unused", "checkstyle:hideutilityclassconstructor"})
    private IRamData ramData;

    /**
     * EnthalpyUtil field.
     */
    @Annotations.DeviceInject
    @SuppressWarnings({"checkstyle:unused", "checkstyle:hideutilityclassconstructor" })
    private EnthalpyUtil enthalpyUtil;

    /**
     * Getter of parameter 'Tarif 1 Gate Limit'.
     *
     * @return the value
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_1_GATELIMIT)
    private Double getRawValue()
    {
        // Gate modes other than 4 and 5 return the raw byte unscaled; for example, 60 reads as 60
        // °C.
        double temp = this.ramData.getTASW1().getTypeB(false).doubleValue();

        final int gateMode = this.ramData.getTAGM1().getTypeC(false).intValue();
        int nks;

        if (gateMode == 4)
        {
            // Mode 4 scaling is raw × 10^(3 − KOMMAP); for example, raw 50 with KOMMAP 1 gives
            // 5000.
            nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
            temp *= Math.pow(10d, 3d - nks);
        }
        else if (gateMode == 5)
        {
            // Mode 5 scaling is raw × 10^(2 − KOMMAQ); for example, raw 50 with KOMMAQ 3 gives
            // 5.0.
            nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
            temp *= Math.pow(10d, 2d - nks);
        }

        return Double.valueOf(temp);

    }

    /**
     * Setter of parameter 'Tarif 1 Gate Limit'.
     *
     * @param value the value
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_1_GATELIMIT)
    private void setRawValue(final Double value) throws ParameterValidationException
    {
        int valueTemp = 0;
        final int gateMode = this.ramData.getTAGM1().getTypeC(false).intValue();
        HexString enthalpy = null;

        int nks;

        switch (gateMode)
        {
        case 0:
        case 1:
        case 2:
        case 3:
            // intValue truncates, so 72.9 becomes 72, and the enthalpy is looked up for that
            // integer.
            valueTemp = value.intValue();
            enthalpy = this.enthalpyUtil.getEnthalpy(valueTemp);
            break;
        case 4:
            nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
            // The inverse of the mode 4 scaling, split into multiply or divide so the exponent
            // stays non-negative. For example, 5000 with KOMMAP 1 gives 5000 / 100 = 50. The cast
            // truncates, so 5070 also gives 50.
            valueTemp = (int) (nks > 3 ? value * Math.pow(10d, nks - 3d) : value / Math.pow(10d, 3d - nks));
            break;
        case 5:
            nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
            // The mode 5 inverse works the same way around 2; for example, 5.0 with KOMMAQ 3 gives
            // 5.0 × 10 = 50.
            valueTemp = (int) (nks > 2 ? value * Math.pow(10d, nks - 2d) : value / Math.pow(10d, 2d - nks));
            break;
        default:
            throw new ParameterUnknownValueException(value, gateMode);
        }

        // The range check runs before any RAM write, so a rejected value leaves TASW1 and both
        // enthalpy registers unchanged; for example, 300 fails here.
        if (valueTemp < 0 || valueTemp > 255)
        {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, valueTemp);
        }

        if (enthalpy != null)
        {
            // Count modes 4 and 5 store the enthalpy in ENTHFE, and 6 and 7 store it in ENTHRE.
            // Any other count mode discards it.
            final int countmode = this.ramData.getTACM1().getTypeC(false).intValue();

            switch (countmode)
            {
            case 4:
            case 5:
                this.ramData.setENTHFE(enthalpy);
                break;
            case 6:
            case 7:
                this.ramData.setENTHRE(enthalpy);
                break;
            default:
                break;
            }
        }

        this.ramData.setTASW1(new HexString(Integer.toHexString(valueTemp)));

    }

    /**
     * Method returning the IPrimitiveParameterValue object. Active and readonly states are determined according to the
     * gate mode, count mode and protection level.
     *
     * @param parameterValue
     *            parameter value
     * @return parameter value
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATELIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue)
    {
        // Active and read-only are reset on every call.
        parameterValue.setActive(true);

        // Gate modes 0–2 always show a temperature, and mode 3 does so only with a count mode of
        // 4–7. Modes 4 and 5 show power and flow, and any other mode is inactive.
        final int temp = this.ramData.getTAGM1().getTypeC(false).intValue();
        switch (temp)
        {
        case 0:
        case 1:
        case 2:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CELSIUS);
            break;
        case 3:
            {
                final int countmode = this.ramData.getTACM1().getTypeC().intValue();
                // Inside the braced block, break leaves the switch, so the active branch skips
                // setActive(false); for example, TACM1 = 2 makes the parameter inactive.
                if (countmode >= 4 && countmode <= 7)
                {
                    parameterValue.setValue(getRawValue());
                    parameterValue.setUnit(Units.CELSIUS);
                    break;
                }
                parameterValue.setActive(false);
                break;
            }
        case 4:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.WATT.multiply(1000D));
            break;
        case 5:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            break;
        default:
            parameterValue.setActive(false);
            break;
        }

        parameterValue.setReadOnly(false);
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 && this.ramData.getTA1PL().getTypeC(false).intValue() == 1)
        {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

}
