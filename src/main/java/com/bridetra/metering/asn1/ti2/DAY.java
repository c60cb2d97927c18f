/*
 * Wraps a single UINT32 as the boxed ASN.1 type DAY, so it is written as its inner value with no
 * tag of its own (hasTag false).
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "DAY" )
@ASN1PreparedElement
public class DAY implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DAY.class);
	
	
	@ASN1Element ( name = "DAY", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	private UINT32
								value;
	

	public DAY () {
	}
	
	
									// Getter and Setter methods
	
	public void setValue (UINT32 value) {
		this.value = value;
	}
    
	public UINT32 getValue(){
		return this.value;
	}
    
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	

	@Override
	public void initWithDefaults() {
	}

    
	
}
