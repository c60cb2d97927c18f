/*
 * Wraps a single USER_LEVEL as the boxed ASN.1 type RESP_USER_LEVEL. Coders treat it as the inner
 * value and add no tag, and the value is stored and read through the setter and getter.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_USER_LEVEL" )
public class RESP_USER_LEVEL implements IASN1PreparedElement {
	
	/**
	 * The element is mandatory, and hasTag is false, so the inner type's own encoding is used. The
	 * field stays null until a value is set.
	 */
	@ASN1Element( name = "RESP-USER-LEVEL", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private USER_LEVEL value;
    
    public void setValue( USER_LEVEL value ) {
        this.value = value;
    }
    
    public USER_LEVEL getValue() {
        return value;
    }

// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_USER_LEVEL.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}

}
