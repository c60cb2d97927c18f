/*
 * Holds a required DEVICE_ID and an optional ALARM_MASK as a two-element ASN.1 SEQUENCE tagged 0
 * and 1, which the org.bn coder encodes from the annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "DEVICE_SELECTION", isSet = false )
public class DEVICE_SELECTION implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DEVICE_SELECTION.class);
	
	
	@ASN1Element ( name = "device-id", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private DEVICE_ID
								device_id = null;
	
	
	// Optional: null means absent, and isAlarm_maskPresent then returns false; setting it back to
	// null drops it.
	@ASN1Element ( name = "alarm-mask", isOptional =  true , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private ALARM_MASK
								alarm_mask = null;
	

	public DEVICE_SELECTION () {
	}
	
	
									// Getter and Setter methods
	
	public DEVICE_ID getDevice_id () {
		return device_id;
	}
	
	
	
	// Required element; the setter stores null without complaint, so callers must set a value
	// before encoding.
	public void setDevice_id (DEVICE_ID value) {
		this.device_id = value;
	}
	
	
	public ALARM_MASK getAlarm_mask () {
		return alarm_mask;
	}
	
	
	
	
	public boolean isAlarm_maskPresent () {
		return (alarm_mask != null)  ;
	}
	
	
	
	public void setAlarm_mask (ALARM_MASK value) {
		this.alarm_mask = value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}
