/*
 * Boxed ASN.1 type that gives the name TEMPERATURE to a single INT32 value. The element has no tag
 * of its own, so its encoding is that of the wrapped INT32. Only the implicit no-argument
 * constructor exists, so value stays null until setValue is called.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "TEMPERATURE" )
@ASN1PreparedElement
public class TEMPERATURE implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TEMPERATURE.class);
	



		@ASN1Element ( name = "TEMPERATURE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private INT32 value;

    
        
    public void setValue(INT32 value) {
        this.value = value;
    }

    public INT32 getValue() {
        return this.value;
    }

	
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
