/*
 * Boxes a MINUTE value as the untagged ASN.1 type DEVICE_LIFETIME, so it is written as the inner
 * MINUTE.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "DEVICE_LIFETIME" )
@ASN1PreparedElement
public class DEVICE_LIFETIME implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DEVICE_LIFETIME.class);
	
	
	@ASN1Element ( name = "DEVICE-LIFETIME", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	private MINUTE
								value;
	

	public DEVICE_LIFETIME () {
	}
	
	
									// Getter and Setter methods
	
	public void setValue (MINUTE value) {
		this.value = value;
	}
	
	
	public MINUTE getValue()
	{
		return value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}
