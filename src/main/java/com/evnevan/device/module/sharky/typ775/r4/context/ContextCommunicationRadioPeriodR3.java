/*
 * Handles the radio period parameter, which HFCH0INT stores as four times the period. getValue
 * reads the current period and takes the telegram 3 length. It then uses the static helpers of
 * ContextCommunicationRadioPeriodRealR3 to find the shortest period that keeps the duty cycle at
 * 0.001. It offers that minimum, the current value and a fixed list as sorted choices. On devices
 * before facelift 2, a period below that minimum is marked invalid with a telegram-too-long error.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public final class ContextCommunicationRadioPeriodR3{
	
	/**
	 * Fixed choices offered on every active getValue call; the list is unmodifiable and set once
	 * in the constructor.
	 */
	private final List<Long> defaultPossibleValues;
	
	@Annotations.DeviceInject
    private ISharkyVariant variant;
    
    @Annotations.DeviceInject
    private IRamData ramData;
	
	/** Length of telegram 3 */
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_TELEGRAM_3_LENGTH)
    private IPrimitiveParameterValue telegram3LengthParameter;
	
	public ContextCommunicationRadioPeriodR3() {
		this.defaultPossibleValues = Collections.unmodifiableList(Arrays.asList(Long.valueOf(8), Long.valueOf(12), Long.valueOf(16), Long.valueOf(32), Long.valueOf(64), Long.valueOf(128), Long.valueOf(180), Long.valueOf(254)));
	}

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
    public Long getRawValue() {
        // Integer division truncates, so a raw register value of 33 reads as 8.
        return Long.valueOf(this.ramData.getHFCH0INT().getTypeC(false).longValue() / 4L);
    }

    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
    public void setRawValue(final Long value) {  
    	// Uses a two-byte buffer, and the period is multiplied by 4 before it is stored, so 254
    	// becomes 1016. value must not be null.
    	HexString setvalue = new HexString(new byte[2]);
    	setvalue.setTypeC(Long.valueOf(value.longValue() * 4L),false);
    	this.ramData.setHFCH0INT(setvalue);
    }
	
    
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
    public ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
		final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
		final boolean externalradio = (this.ramData.getMODUL1().getTypeC().intValue() == 18) || (this.ramData.getMODUL2().getTypeC().intValue() == 18);
		final boolean active = internalradio && !externalradio;
		parameterValue.setActive(active);
		if (active) {
			final Long rawValue = getRawValue();
			
			// Expects the telegram 3 length parameter to hold a Long; any other type throws a
			// ClassCastException.
			final int telegramlength = ((Long) telegram3LengthParameter.getValue()).intValue();
			final int telegramTime = ContextCommunicationRadioPeriodRealR3.getTelegramTime(telegramlength);
			final double dutycycle = ContextCommunicationRadioPeriodRealR3.getDutyCycle(rawValue.intValue(),telegramTime);
			final Double realInterval = ContextCommunicationRadioPeriodRealR3.getRealRadioInterval(telegramTime);
			if (this.variant.isFacelift2OrMore()) {
				parameterValue.setValid(true);
			} else {
				// Example: a telegram length of 800 gives a telegram time of 96500 and a minimum
				// period of 96.5. A period of 64 then gives a duty cycle of 96500 / 64E06 ≈
				// 0.0015, and 64 < 96.5, so the value is invalid. Both tests describe the same
				// limit.
				final boolean valid = dutycycle <= 0.001 || rawValue.doubleValue() >= realInterval.doubleValue();
				parameterValue.setValid(valid);
				if (!valid) {
					parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
				}
			}
			final long realIntervalLong;
			// The minimum choice is never below 8. Above 8 the fraction is dropped and 1 is added,
			// so 96.5 becomes 97 and an exact 12.0 becomes 13.
			if(realInterval <= 8) {
				realIntervalLong = 8;
			}else {
				realIntervalLong = realInterval.longValue()+1;
			}
			
			// TreeSet sorts the values and removes duplicates, so the current value appears once
			// and setSelection below matches an entry.
			final SortedSet<Long> possibleValues = new TreeSet<Long>();
			possibleValues.add(realIntervalLong);
			possibleValues.add(rawValue);
			possibleValues.addAll(this.defaultPossibleValues);
			parameterValue.getPossibleValues().clear();
			parameterValue.getPossibleValues().addAll(possibleValues);
			parameterValue.setSelection(rawValue);
		}
		return parameterValue;
    }
}
