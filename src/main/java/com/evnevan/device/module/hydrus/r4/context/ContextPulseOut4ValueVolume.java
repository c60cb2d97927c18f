/*
 * Shows the read-only PULSEOUT_4_VALUE_VOLUME parameter in millilitres. The raw OPPWERT value is
 * scaled by the decimal setting in KOMMAKF, where 0, 1 and 2 multiply it by 1, 10 and 100.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public final class ContextPulseOut4ValueVolume {

	@Annotations.DeviceInject
	private IRamData ramData;




	/**
	 * Unscaled OPPWERT register contents; getValue applies the KOMMAKF scale.
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	private Long getRawValue() {		

		return ramData.getOPPWERT().getTypeC(false).longValue();
	}


	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameter) {
        
        int temp;
        
        // Always read-only and active, with no dependence on METERTYPE, unlike the pulse output 1
        // and 2 contexts.
        parameter.setReadOnly(true); 
        parameter.setMandatory(false);
	    parameter.setValid(true);  
	    parameter.setActive(true); 

		// KOMMAKF selects the multiplier: for example OPPWERT 25 with KOMMAKF 2 is shown as 2500
		// mL.
		temp = ramData.getKOMMAKF().getTypeC(false).intValue();            
        parameter.setUnit(MetricPrefix.MILLI(Units.LITRE)); 
        switch (temp) {
		case 0:
	    	parameter.setValue(this.getRawValue());
	        break;
		case 1:
	    	parameter.setValue(this.getRawValue() * 10);
	        break;
		case 2:
	    	parameter.setValue(this.getRawValue() * 100);
	        break;
		default:
            // Any other KOMMAKF value throws after the flags and unit have already been set on the
            // parameter.
            throw new ParameterUnknownValueException();
        }
		return parameter;
	}
}
