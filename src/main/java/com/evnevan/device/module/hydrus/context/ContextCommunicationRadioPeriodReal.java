/*
 * Computes the read-only effective radio send period in seconds, and fills it in only for radio
 * meters. It returns the HFPERMIN period when that keeps the duty cycle at or below 0.1 %, and
 * otherwise the shortest period that reaches exactly 0.1 %.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.Units;

/**
 * COMMUNICATION_RADIO_PERIOD_REAL
 */
public final class ContextCommunicationRadioPeriodReal {

    @Annotations.ParamInject(EnumParameters.COMMUNICATION_TELEGRAM_LENGTH)
    private IPrimitiveParameterValue communicationTelegramLengthParameter;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL)
    private Double getRawValue() {

        final long telegramlength = (long) this.communicationTelegramLengthParameter.getValue();
        final int period = this.ramData.getHFPERMIN().getTypeC(false).intValue();
        // This is the same transmit-time estimate as in the duty cycle context, but the ratio
        // below is kept as a fraction rather than a percentage, so 0.001 means 0.1 %.
        int sendt =
            (int) ((telegramlength * 12) +
                50) * 10;

        final double currentDutyCycle = (double) sendt / (period * 1E06D);

        double radioPeriod;
        // Example: sendt 16340 and period 60 give about 0.000272, so the period 60 is returned
        // unchanged.
        if (currentDutyCycle <= 0.001D) {
            radioPeriod = period;
        } else {
            // With period 10 the fraction is 0.001634, so this gives 16340 / 0.001 / 1E06 = 16.34
            // s, which the rounding below keeps at three decimals.
            radioPeriod = (((double) sendt / 0.001D) / 1E06D);
            radioPeriod *= 1000D;
            radioPeriod = Math.round(radioPeriod);
            radioPeriod /= 1000D;
        }

        return radioPeriod;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x03) > 0) {
            parameterValue.setReadOnly(true);
            parameterValue.setActive(true);
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.SECOND);
            parameterValue.setValid(this.communicationTelegramLengthParameter.isValid());
        } else {
            // it is not a radio meter
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
