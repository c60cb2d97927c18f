/*
 * Computes the battery lifetime parameter in years from the battery capacity, daily consumption
 * and base current RAM values. Bit 0 of the RF control byte chooses between two day formulas, and
 * the day count is rounded by LifetimeCalculator.roundDaysToSemester. getValue wraps the result
 * with unit year.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifeTime {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.LIFETIME)
    public Double getRawValue() {
        long lifetime = ramData.getLifeTimeBatteryCapacity().getTypeC(false).intValue();
        long lifeTimeconsumption = ramData.getLifeTimeDailyConsumption().getTypeC(false).intValue();
        long lifeTimeCurrent = ramData.getLifeTimeBaseCurrent().getTypeC(false).intValue();
        // Bit 0 of the RF control byte; ContextRF6TimesRepeat rewrites that byte but keeps this
        // bit.
        boolean rfInstall = (ramData.getRFControl().getTypeC(false).intValue() & 1) == 1;

        // Zero consumption or current is raised to 1, so neither divisor can be zero: the smallest
        // is 24 without RF and 25 with RF.
        if (lifeTimeconsumption == 0) {
            lifeTimeconsumption = 1;
        }
        if (lifeTimeCurrent == 0) {
            lifeTimeCurrent = 1;
        }
        double lifeTime = 0.0;
        if (!rfInstall) {
            // Example without RF: capacity 87600 and current 10 give floor(87600 / 240) = 365
            // days. With RF and consumption 240, the result is floor(87600 / 480) = 182 days.
            lifeTime = Math.floor(lifetime / ((double) lifeTimeCurrent * 24.0));
        } else {
            lifeTime = Math.floor(lifetime / (((double) lifeTimeconsumption)
                    + ((double) lifeTimeCurrent * 24.0)));
        }
        return LifetimeCalculator.roundDaysToSemester(lifeTime);
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(getRawValue());
        parameterValue.setUnit(Units.YEAR);
        return parameterValue;
    }
}
