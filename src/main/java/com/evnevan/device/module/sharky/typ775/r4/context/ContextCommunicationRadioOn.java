/*
 * Exposes whether the radio is switched on, using the inverted RADIODIS flag for both reading and
 * writing. getValue marks the parameter active and fills in its value only when there is an
 * internal radio and no external radio module. setRawValue writes the negated boolean as a
 * one-byte flag.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextCommunicationRadioOn{
	
	/** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationRadioOn.class);
	
    @Annotations.DeviceInject
    private IRamData ramData;
    
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public Boolean getRawValue() {
    	LOG.info("Getter for Parameter Communication Radio On not implemented");
    	return null;
    }
    
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		Boolean radioOn = null;
		boolean writable = false;
		// Same radio detection as the other radio parameters: internal means either hardware flag
		// is set, and external means a module slot reports type 18.
		final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
		final boolean externalradio = (this.ramData.getMODUL1().getTypeC().intValue() == 18) || (this.ramData.getMODUL2().getTypeC().intValue() == 18);
		final boolean enabled = !this.ramData.getRADIODIS().getTypeD(false).booleanValue();
		if (internalradio && !externalradio) {
			radioOn = enabled;
			writable = true;
		}
		parameterValue.setReadOnly(false);
		parameterValue.setActive(writable);
		// When the parameter is inactive, the incoming value object is returned with its value
		// unchanged.
		if(writable) {
			parameterValue.setValue(radioOn);
		}
		return parameterValue;
    }

    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final void setRawValue(final Boolean value) { 
    	// value must not be null, because unboxing it throws a NullPointerException.
    	HexString setvalue = new HexString(new byte[1]);
    	// RADIODIS holds the inverted "radio on" flag
    	setvalue.setTypeD(Boolean.valueOf(!value.booleanValue()),false);
    	this.ramData.setRADIODIS(setvalue);
    	
    }
}
