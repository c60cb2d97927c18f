package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

/**
 * TATFSW1 stores the limit in steps of 1/20 °C, so a raw value of 800 reads as 40.0 °C.
 */
public final class ContextTariff1FlowTempLimit
{

    /**
     * IRamData field.
     */
    @Annotations.DeviceInject
    @SuppressWarnings({"checkstyle:unused", "checkstyle:hideutilityclassconstructor" })
    private IRamData ramData;

    /**
     * Getter of parameter 'Tarif 1 Flow Temperature Limit'.
     *
     * @return the value
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    private Double getRawValue()
    {
        double temp = this.ramData.getTATFSW1().getTypeB(false).doubleValue() / 20.0;
        return Double.valueOf(temp);
    }

    /**
     * Setter of parameter 'flow temperatur'.
     *
     * @param value the value
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    private void setRawValue(final Double value)
    {
        // The cast truncates toward zero: 40.07 × 20 = 801.4, which is stored as 801, and that
        // reads back as 40.05.
        final int valueTemp = (int) (value * 20.0);
        this.ramData.setTATFSW1(new HexString(Integer.toHexString(valueTemp)));
    }

    /**
     * Method returning the IPrimitiveParameterValue object. Active and readonly states are determined according to the
     * gate mode, count mode and protection level.
     *
     * @param parameterValue
     *            parameter value
     * @return parameter value
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue)
    {
        // Both flags are reset first, so the result depends only on the RAM codes read below.
        parameterValue.setActive(true);
        parameterValue.setReadOnly(false);

        final int gatemode = this.ramData.getTAGM1().getTypeC(false).intValue();
        final int countmode = this.ramData.getTACM1().getTypeC(false).intValue();

        // The value is shown only for gate code 0 with a count code below 4. Otherwise the
        // parameter is inactive and its value and unit are left as they were.
        if (gatemode == 0 && countmode < 4)
        {
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CELSIUS);
        }
        else
        {
            parameterValue.setActive(false);
        }

        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 && this.ramData.getTA1PL().getTypeC(false).intValue() == 1)
        {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;

    }
}
