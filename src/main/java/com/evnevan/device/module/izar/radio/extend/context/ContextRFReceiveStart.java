package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import java.math.BigInteger;

/**
 * Custom PPP implementation for the "Time to next Meter ON (Period 0 = Start)" parameter
 * during meter configuration.
 */
public final class ContextRFReceiveStart {
	
    /**
     * Ram data injected at runtime.
     */
    @Annotations.DeviceInject
    private IRamData ramData;
    /**
     * Low level values injected at runtime.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    /**
     * Last selected start state, written into bit 3 of the start/stop byte.
     */
    private Boolean receiveStart = Boolean.TRUE;

    /**
     * Gets the value of the RF receive period 0, indicating if it's active,
     * and writes it back into the start/stop byte in the RAM.
     * @return The active state of the RF receive period 0.
     */
    @Annotations.RawGetter(EnumParameters.RF_RECEIVE_START)
    private Boolean getRawValue() {
    	
    	// Bit 3 of the single start/stop byte holds the start flag, and all other bits are kept as
    	// read.
    	BigInteger currentStartStop = this.ramData.getRFStartStop().getTypeC(false);
    	
    	long startStop = currentStartStop.longValue();
    	
    	// Reading also writes the cached flag back. Since receiveStart starts as TRUE, the first
    	// read sets bit 3 whatever RAM held.
    	if ( receiveStart ){
    		// 0b1 << 3 is 8. For example, 0x01 becomes 0x09.
    		startStop |= (0b1 << 3);
    	} else {
    		// ~8 is -9 as an int and stays -9 when widened to long, so only bit 3 is cleared. For
    		// example, 0x0F becomes 0x07.
    		startStop &= ~(0b1 << 3);
    	}
    	
        HexString newStartStop = new HexString(new byte[1]);
        newStartStop.setTypeC( Long.valueOf( startStop ), false);    	
    	this.ramData.setRFStartStop(newStartStop);
        return receiveStart;
    }

    /**
     * Sets the value of the RF reveice period 0. 
     * @param value The state of the RF reveice period 0, inactive or active.
     */
    @SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.RF_RECEIVE_START)
    private void setRawValue(final Boolean value) {
    	
    	BigInteger currentStartStop = this.ramData.getRFStartStop().getTypeC(false);

    	long startStop = currentStartStop.longValue();

    	// Unboxing a null value throws NullPointerException, so value must not be null.
    	if ( value.booleanValue() == true){
    		// The cached flag must change together with the bit, because the getter writes the
    		// flag back on every read.
    		receiveStart = Boolean.TRUE;
    		startStop |= (0b1 << 3);
    	} else {    		
    		receiveStart = Boolean.FALSE;
    		startStop &= ~(0b1 << 3);
    	}
    	
        HexString newStartStop = new HexString(new byte[1]);
        newStartStop.setTypeC( Long.valueOf( startStop ), false);    	
    	
    	this.ramData.setRFStartStop(newStartStop);        
    }

    /**
     * Gets the state of RF receive period 0.
     * @param parameterValue The default parameter value.
     * @return The RF receive period 0 state.
     */
    @Annotations.ParameterGetter(EnumParameters.RF_RECEIVE_START)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

        // RAM is rewritten only when RF is active, since getRawValue is called only in this
        // branch.
        if (this.simpleRawValues.getRFActive()) {
            parameterValue.setReadOnly(false);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);
            parameterValue.setValue(getRawValue());
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
