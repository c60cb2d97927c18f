/*
 * Reports the effective radio period in seconds from the configured period and the telegram 3
 * length. Its static helpers turn a telegram length into a telegram time, a period into a duty
 * cycle, and a telegram time into the shortest period that keeps the duty cycle at 0.001.
 * ContextCommunicationRadioPeriodR3 calls the same helpers to build its choices and validity
 * check. The effective period is the configured one while the duty cycle is at most 0.001, and
 * that minimum otherwise.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleRawValues;

import tec.uom.se.unit.Units;

public final class ContextCommunicationRadioPeriodRealR3{
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;	
    
    /** Length of telegram 3 */
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_TELEGRAM_3_LENGTH)
    private IPrimitiveParameterValue telegram3LengthParameter;

	/** Radio Period */
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
    private ISingleSelectionParameterValue<Long> communicationRadioPeriodR3Parameter;	
	
	@Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL_R3)
	private Double getRawValue() {
		final int telegramlength = ((Long) telegram3LengthParameter.getValue()).intValue();
        final int telegramTime = getTelegramTime(telegramlength);
        // Uses the same register scaling as the R3 period: the stored value divided by 4, with
        // truncation.
        final int radiointerval = (this.ramData.getHFCH0INT().getTypeC(false).intValue() / 4);
        final double dutycycle = getDutyCycle(radiointerval,telegramTime);
        final double radioperiodreal;
        // Example: a telegram length of 20 gives a telegram time of 2900, and a period of 8 gives
        // a duty cycle of 2900 / 8E06 = 0.0003625, so 8 is reported. A period of 0 makes the duty
        // cycle infinite, so 2.9 is reported.
        if (dutycycle <= 0.001) {
			radioperiodreal = radiointerval;
		} else {
			radioperiodreal = getRealRadioInterval(telegramTime);
		}
        return radioperiodreal;
		
	}

	@Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_REAL_R3)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
		final boolean externalradio = (this.ramData.getMODUL1().getTypeC().intValue() == 18) || (this.ramData.getMODUL2().getTypeC().intValue() == 18);
		final boolean active;
		if (internalradio && !externalradio) {
			active = true;
		} else {
			active = false;
		}
		parameterValue.setActive(active);
		if (active) {
			parameterValue.setValue(getRawValue());			
		}
		// The unit is set even when the parameter is inactive.
		parameterValue.setUnit(Units.SECOND);
		return parameterValue;
    }
	
	public static final int getTelegramTime(final int telegramlength) {
		// Example: a length of 20 gives 20 × 12 + 50 = 290, and 290 × 10 = 2900.
		int telegramtime = (telegramlength * 12);
		telegramtime = (telegramtime + 50);
		telegramtime *= 10;
		return telegramtime;
	}
	
	public static final double getDutyCycle(final int radioInterval, final int telegramTime) {
		// The multiplication is done in double, so a zero interval divides by 0.0 and gives
		// Infinity for a positive telegram time.
		return (telegramTime / (radioInterval * 1E06));
	}
	
	public static final double getRealRadioInterval(final int telegramTime) {
		// The net effect is telegramTime / 1000, rounded to three decimals, so 2900 becomes 2.9
		// and 96500 becomes 96.5. At that period getDutyCycle returns exactly 0.001.
		double radioperiodreal = (telegramTime / 0.001);
		radioperiodreal /= (double) 1000000;
		radioperiodreal *= 1000.0;
		radioperiodreal = Math.round(radioperiodreal);
		radioperiodreal /= 1000.0;
		
		return radioperiodreal;
	}


}
