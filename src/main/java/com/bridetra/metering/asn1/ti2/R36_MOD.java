/*
 * Holds one module record as an ASN.1 SEQUENCE of an index and two version values, hardware first
 * and firmware second, and all three are required. The BinaryNotes coder reads the element tags 0
 * to 2 from the annotations through static prepared data built once when the class loads. Both
 * version fields use the same VERSION type, so only their tags tell them apart in the encoding.
 * Swapping the tag numbers would swap what decoded data means.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "R36_MOD", isSet = false )
public class R36_MOD implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(R36_MOD.class);

    
    @ASN1Element ( name = "index", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private INDEX index = null;
  
	
	public INDEX getIndex() {
		return index;
	}
	
	
	public void setIndex(INDEX index) {
		this.index = index;
	}
  
  
    @ASN1Element ( name = "hardware-version", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
    private VERSION hardware_version = null;
  
	
	public VERSION getHardware_version() {
		return hardware_version;
	}
	
	
	public void setHardware_version(VERSION hardware_version) {
		this.hardware_version = hardware_version;
	}
  
  
    @ASN1Element ( name = "firmware-version", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 2)
    private VERSION firmware_version = null;
  
	
	public VERSION getFirmware_version() {
		return firmware_version;
	}
	
	
	public void setFirmware_version(VERSION firmware_version) {
		this.firmware_version = firmware_version;
	}


	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}
