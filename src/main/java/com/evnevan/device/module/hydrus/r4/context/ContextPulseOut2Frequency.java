/*
 * Reports the PULSEOUT_2_FREQUENCY parameter, which is not stored in RAM. It is active only when
 * METERTYPE bit 0x20 marks pulse output 2 as present and PULS2DEF selects type 0 or 1, and then it
 * is fixed at "4". Otherwise it is deactivated.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextPulseOut2Frequency {
	private static final Logger LOG = LoggerFactory.getLogger(ContextPulseOut2Frequency.class);
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Returns null after logging; getValue never calls it.
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
	private String getRawValue() {
		LOG.info("Getter for Parameter PulseOut 2 Frequency not implemented");
		return null;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameter) {

		// METERTYPE bit 0x20 marks pulse output 2 as present.
		if ((ramData.getMETERTYPE().getTypeC(false).intValue() & 0x20) > 0) {
			parameter.setActive(true);
			int temp = ramData.getPULS2DEF().getTypeC(false).intValue();
			switch (temp) {
			case 0:
			case 1:
				// the frequency is fixed for these modes
				parameter.setValue("4");
				break;
			default:
				// Other output types clear the value so that no earlier "4" is left behind, and
				// hide the parameter.
				parameter.setValue("");
				parameter.setActive(false);
				break;
			}
		} else {
			parameter.setActive(false);
		}
		return parameter;
	}
}
