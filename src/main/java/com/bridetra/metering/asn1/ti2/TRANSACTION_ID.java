/*
 * Boxed ASN.1 type that gives the name TRANSACTION_ID to a UINT16 value. The element is untagged,
 * so on the wire it looks like a bare UINT16. No constructor takes the value, so callers create it
 * empty and then call setValue, for example with new UINT16(42).
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "TRANSACTION_ID" )
@ASN1PreparedElement
public class TRANSACTION_ID implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TRANSACTION_ID.class);
	



		@ASN1Element ( name = "TRANSACTION-ID", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
		private UINT16 value;

    
        
    public void setValue(UINT16 value) {
        this.value = value;
    }

    public UINT16 getValue() {
        return this.value;
    }

	
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
