/*
 * Maps the radio standby parameter onto the RADIONF flag. The storage mode flag LAGMEN and the
 * PLEV production flag decide the value shown and the local readonly flag. getValue reads them
 * only when there is an internal radio, no external radio module, and the radio is not disabled;
 * in every other case it reports false. setRawValue writes RADIONF, and in production mode it also
 * writes LAGMEN.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextCommunicationRadioStandby{
	
	/** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationRadioStandby.class);
    
    @Annotations.DeviceInject
    private IRamData ramData;
    
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public Boolean getRawValue() {
        LOG.info("Getter for Parameter Communication Radio Standby not implemented");
        return null;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
    	Boolean setvalue;
    	boolean active;
    	boolean readonly;
    	final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
		final boolean externalradio = (this.ramData.getMODUL1().getTypeC().intValue() == 18) || (this.ramData.getMODUL2().getTypeC().intValue() == 18);
		if (internalradio && !externalradio) {
			active = true;
			readonly = false;
			final boolean enabled = !ramData.getRADIODIS().getTypeD(false).booleanValue();
			// With the radio disabled, the value is false and no further flag is read.
			if(enabled) {
				final boolean radioNotFix = this.ramData.getRADIONF().getTypeD(false);
				final boolean storageMode = ramData.getLAGMEN().getTypeD(false).booleanValue();
				// Production mode means the PLEV flag is clear.
				final boolean productionMode = !this.ramData.getPLEV().getTypeD(false).booleanValue();
				// The value follows RADIONF only when storage mode is set. Without storage mode it
				// is false whatever RADIONF holds, and the local readonly flag follows production
				// mode.
				if(radioNotFix && storageMode) {
					setvalue = Boolean.TRUE;
					readonly = true;
				}else if(!radioNotFix && storageMode){
					setvalue = Boolean.FALSE;
					readonly = true;
				}else {
					setvalue = Boolean.FALSE;
					readonly = productionMode;
				}
				
			}else {
				setvalue = Boolean.FALSE;
				readonly = false;
			}
		}else {
			setvalue = Boolean.FALSE;
			active = false;
			readonly = false;
		}
		parameterValue.setActive(active);
		parameterValue.setReadOnly(!readonly);
		parameterValue.setValue(setvalue);
		return parameterValue;
    }
    
    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public void setRawValue(final Boolean value) {
    	// The same one-byte HexString instance is passed to both setters below.
    	HexString setvalue = new HexString(new byte[1]);
    	setvalue.setTypeD(value);
    	this.ramData.setRADIONF(setvalue);
        final boolean productionMode = !this.ramData.getPLEV().getTypeD(false).booleanValue();
		// In production mode LAGMEN receives the same value, so setting standby there also sets
		// storage mode.
		if(productionMode){
			this.ramData.setLAGMEN(setvalue);
		}
    }
}
