/*
 * Derives the effective radio transmission period from the telegram length and the configured
 * interval. getRawValue takes the mobile or fixed telegram length from the injected parameters,
 * depending on HFMCH0MOF. It keeps the configured period unless transmission would exceed a 0.001
 * duty cycle, in which case it returns the shortest period that meets that limit. getValue shows
 * the result as seconds in mobile mode and as minutes otherwise.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import tec.uom.se.unit.Units;

/**
 * @see EnumParameters#COMMUNICATION_RADIO_PERIOD_REAL_R3
 */
public final class ContextCommunicationRadioPeriodRealR3
{
    //#--------------------------------------------------
    //# variables
    //#--------------------------------------------------

    @Annotations.ParamInject(EnumParameters.COMMUNICATION_FIXED_TELEGRAM_LENGTH)
    private IPrimitiveParameterValue communicationFixedTelegramLength;

    @Annotations.ParamInject(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_LENGTH)
    private IPrimitiveParameterValue communicationMobileTelegramLength;

    @Annotations.DeviceInject
    private IRamData ramData;

    //#--------------------------------------------------
    //# getter
    //#--------------------------------------------------

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL_R3)
    private Double getRawValue()
    {
        final int telegramLength;
        // When HFMCH0MOF is set, the mobile telegram length is used; otherwise the fixed one is
        // used. Both come from the injected parameters' current values.
        if (this.ramData.getHFMCH0MOF().getTypeD(false))
        {
            telegramLength = ((Number) this.communicationMobileTelegramLength.getValue()).intValue();
        }
        else
        {
            telegramLength = ((Number) this.communicationFixedTelegramLength.getValue()).intValue();
        }

        // Integer division, so HFCH0INT values 0 to 3 give a period of 0.
        final int radioPeriod = this.ramData.getHFCH0INT().getTypeC(false).intValue() / 4;

        double value;
        // The numerator is int arithmetic. A period of 0 divides by 0.0, giving Infinity, so the
        // else branch is taken.
        double dutyCycle = (telegramLength * 12 + 50) * 10 / (radioPeriod * 1000000.);
        if (dutyCycle <= 0.001)
        {
            // Example: length 55 gives 7100. A period of 30 gives a duty cycle of about 0.000237,
            // so 30 is kept.
            value = radioPeriod;
        }
        else
        {
            // This is the period at which the duty cycle equals exactly 0.001, rounded to 3
            // decimals. Example: 7100 / 0.001 / 1000000 = 7.1.
            value = ((telegramLength * 12 + 50) * 10 / 0.001);
            value = value / 1000000;
            value = value * 1000;
            value = Math.round(value);
            value = value / 1000;
        }

        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL_R3)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
    {
        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x01) > 0 || (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x02) > 0)
        {
            value.setReadOnly(true);
            value.setMandatory(false);
            value.setValid(true);
            value.setActive(true);

            if (this.ramData.getHFMCH0MOF().getTypeD())
            {
                value.setValue(this.getRawValue());
                value.setUnit(Units.SECOND);
            }
            else
            {
                // The raw value is in seconds; outside mobile mode it is divided by 60 and shown
                // in minutes.
                value.setValue(this.getRawValue() / 60);
                value.setUnit(Units.MINUTE);
            }
        }
        else
        {
            value.setActive(false);
        }

        return value;
    }
}
