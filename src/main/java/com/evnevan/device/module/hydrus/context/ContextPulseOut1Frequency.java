/*
 * Reports the frequency of pulse output 1 as a read-only text value derived from PULS1DEF, PUWERT,
 * PULSTMIN and PUDAUER. getValue shows the value only when bit 0x10 of METERTYPE is set and marks
 * the parameter inactive otherwise; there is no setter.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

public final class ContextPulseOut1Frequency {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * @see RawGetter annotation
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
	private String getRawValue() {
		String value;
		int pulseDef = this.ramData.getPULS1DEF().getTypeC(false).intValue();
		int puwert = this.ramData.getPUWERT().getTypeC(false).intValue();
		int ptimin = this.ramData.getPULSTMIN().getTypeC(false).intValue();


		// A PULS1DEF below 3 gives the fixed text "4". Otherwise 8192 is divided by PULSTMIN, with
		// PUDAUER added to the divisor when PUWERT exceeds 50000. For example, a PULSTMIN of 64
		// gives 128; integer division truncates, and a zero divisor throws ArithmeticException.
		if (pulseDef < 3) {
			value = "4";
		} else {
			if (puwert <= 50000) {
				puwert = 8192/ptimin;
			} else {
				puwert = 8192/(ptimin + this.ramData.getPUDAUER().getTypeC(false).intValue());
			}
			value = String.valueOf(puwert);
		}
		return value;
	}


	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		int meterType = this.ramData.getMETERTYPE().getTypeC(false).intValue();
		// Only bit 4 matters: for example, a METERTYPE of 0x13 shows the value and 0x03 hides it.
		// When hidden, the value is left unset.
		if ((meterType & 0x10) > 0) {
			parameterValue.setReadOnly(true);
			parameterValue.setMandatory(false);
			parameterValue.setValid(true);
			parameterValue.setActive(true);
			parameterValue.setValue(this.getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
