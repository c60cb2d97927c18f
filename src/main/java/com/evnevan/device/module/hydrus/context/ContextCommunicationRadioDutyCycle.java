/*
 * Computes the read-only radio duty cycle in percent from the telegram length parameter and the
 * HFPERMIN RAM value, and fills it in only when METERTYPE marks a radio meter.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.Units;

/**
 * COMMUNICATION_RADIO_DUTY_CYCLE
 */
public final class ContextCommunicationRadioDutyCycle {
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_TELEGRAM_LENGTH)
    private IPrimitiveParameterValue communicationTelegramLengthParameter;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_DUTY_CYCLE)
    private Double getRawValue() {

        final long telegramlength = (long) this.communicationTelegramLengthParameter.getValue();
        final int period = this.ramData.getHFPERMIN().getTypeC(false).intValue();
        // The cast covers length * 12 + 50, and the resulting int is then multiplied by 10; a
        // 132-byte telegram gives (1584 + 50) * 10 = 16340.
        int sendt =
            (int) ((telegramlength * 12) +
                50) * 10;

        // With sendt 16340 and a period of 60 this is about 0.000272, which becomes 0.0272 % after
        // the next line; a period of 0 gives Infinity, which the cap below turns into 0.1.
        double currentDutyCycle = (double) sendt / (period * 1E06D);
        currentDutyCycle *= 100D; // %
        // cut duty cycle
        if (currentDutyCycle > 0.1D) {
            currentDutyCycle = 0.1D;
        }
        // Rounds to three decimals, so 0.0272 becomes 0.027.
        currentDutyCycle *= 1000D;
        currentDutyCycle = Math.round(currentDutyCycle);
        currentDutyCycle /= 1000D;

        return currentDutyCycle;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_DUTY_CYCLE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        // The meter counts as radio when either of the two low METERTYPE bits is set; validity
        // follows the telegram length parameter.
        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x03) > 0) {
            parameterValue.setReadOnly(true);
            parameterValue.setActive(true);
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.PERCENT);
            parameterValue.setValid(this.communicationTelegramLengthParameter.isValid());
        } else {
            // this is not a radio meter
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
