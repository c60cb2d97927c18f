/*
 * Reports the PULSEOUT_2_PULSEWIDTH parameter as a constant 125 ms. The parameter is active only
 * when METERTYPE bit 0x20 is set and PULS2DEF is 0 or 1; nothing is read from or written to RAM
 * for the width itself.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public final class ContextPulseOut2PulseWidth {
	@Annotations.DeviceInject
	private IRamData ramData;
	
	
	/**
	 * The width is a constant rather than a stored value.
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
	private Long getRawValue() {
		return 125L;
	}


	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameter) {
		
		if((ramData.getMETERTYPE().getTypeC(false).intValue() & 0x20) > 0) {
			parameter.setActive(true);
			int temp = ramData.getPULS2DEF().getTypeC(false).intValue();
			
			switch(temp) {
			case 0:
			case 1:
				parameter.setValue(this.getRawValue());
				break;
			default:
				// For other output types no value is set, so whatever the parameter already held
				// stays but is hidden.
				parameter.setActive(false);
				break;
			}
			// The unit is set whenever output 2 is present, even if the switch has just hidden the
			// parameter.
			parameter.setUnit(MetricPrefix.MILLI(Units.SECOND));
		} else {
			parameter.setActive(false);
		}
		return parameter;
	}
}
