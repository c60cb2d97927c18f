/*
 * Exposes the volume per pulse of pulse output 4 as a read-only, optional parameter. getRawValue
 * reads the OPPWERT counter from the injected RAM data, and getValue scales that count by a power
 * of ten chosen by KOMMAKF, always in millilitres. The framework must set ramData through
 * DeviceInject before either getter is called.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Context für Impulsausgang 4 (Impulswert Volumen) der Hydrus
 */
public final class ContextPulseOut4ValueVolume { // NOPMD
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.RawGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	private Long getRawValue() {
		
		Long value;
		
		// The false argument to getTypeC is passed through unchanged, and the result is widened to
		// long so the scaling in getValue is done in long arithmetic.
		long temp = this.ramData.getOPPWERT().getTypeC(false).longValue();
		
		value = temp;
		
		return value;
	}
	
	
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		
		// These flags are set before the switch, so they are already on parameterValue even if an
		// unknown KOMMAKF value makes the method throw.
		parameterValue.setReadOnly(true);
		parameterValue.setMandatory(false);
		parameterValue.setValid(true);
		parameterValue.setActive(true);
		
		
		int temp = this.ramData.getKOMMAKF().getTypeC(false).intValue();
		
		// KOMMAKF picks the multiplier, for example raw 5 with KOMMAKF 2 gives 500 mL. Any value
		// other than 0, 1 or 2 throws and reports that value.
		switch(temp) {
			case 0:
				parameterValue.setValue(getRawValue());  
				parameterValue.setUnit(MetricPrefix.MILLI(Units.LITRE));
				break;
			case 1:
				parameterValue.setValue(getRawValue() * 10L);  
				parameterValue.setUnit(MetricPrefix.MILLI(Units.LITRE));
				break;
			case 2:
				parameterValue.setValue(getRawValue() * 100L);  
				parameterValue.setUnit(MetricPrefix.MILLI(Units.LITRE));
				break;
			default:
				throw new ParameterUnknownValueException(new Object[] { temp });
		}
		
		
		

		return parameterValue;
	}	
	
}
