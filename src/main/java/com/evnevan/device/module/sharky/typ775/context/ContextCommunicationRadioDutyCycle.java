/*
 * Estimates the radio transmit duty cycle in percent from the second telegram's length and the
 * radio period. It publishes the value only when an internal 434 or 868 radio flag is set and
 * neither module slot reports code 0x12.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.SimpleRawValues;

import tec.uom.se.unit.Units;

public final class ContextCommunicationRadioDutyCycle {

	@Annotations.DeviceInject
	private ContextCommunicationTelegram2Length contextCommunicationTelegram2Length;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_DUTY_CYCLE)
	private Double getRawValue() {
		/*
		 * the formula takes into account a margin for the transition time
		 * (50bit).
		 */

		int telegramlength = contextCommunicationTelegram2Length.getRawValue().intValue(); // in bytes
		int radiointerval = simpleRawValues.getCommunicationRadioPeriod().intValue();      // in seconds

		// Each byte counts as 12 bits plus a 50-bit margin, and each bit as 10 µs; 30 bytes gives
		// (360 + 50) × 10 = 4100 µs.
		int telegramtime = telegramlength * 12 + 50; // in bits
		telegramtime *= 10;                          // in microsecond
		// A zero period makes this Infinity, which the cap below turns into 0.1.
		double dutycycle = ((double) telegramtime) / (((double) radiointerval) * 1000000);

		dutycycle *= 100.;
		// Capped at 0.1 percent.
		if (dutycycle > 0.1) {
			dutycycle = 0.1;
		}

		// Rounds to three decimals; 4100 µs over 60 s is 0.00683 percent, which becomes 0.007.
		dutycycle *= 1000;
		dutycycle = Math.round(dutycycle);
		dutycycle /= 1000;

		return dutycycle;
	}

	@Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_DUTY_CYCLE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {

		// Radio must be present internal and no external modul

		boolean internalradio = ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD();
		// Code 0x12 in either module slot counts as an external radio and suppresses the value.
		boolean externalradio = ramData.getMODUL1().getTypeC().intValue() == 0x12
				|| ramData.getMODUL2().getTypeC().intValue() == 0x12;

		boolean active = false;
		if (internalradio == true && externalradio == false) {
			active = true;
		}

		// An inactive parameter is returned without a value or unit.
		parameterValue.setActive(active);

		if (active) {
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.PERCENT);
		}

		return parameterValue;
	}

}
