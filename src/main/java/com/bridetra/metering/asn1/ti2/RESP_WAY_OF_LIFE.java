/*
 * Wraps a single BINARY_STRING as the boxed ASN.1 type RESP_WAY_OF_LIFE. Coders see only the inner
 * value, because this wrapper adds no tag, and callers use the accessor pair to set and read it.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_WAY_OF_LIFE" )
public class RESP_WAY_OF_LIFE implements IASN1PreparedElement {

    /**
     * The element is mandatory and untagged. The field holds null from construction until setValue
     * stores a value.
     */
    @ASN1Element( name = "RESP-WAY-OF-LIFE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private BINARY_STRING value;
    
    public void setValue( BINARY_STRING value ) {
        this.value = value;
    }
    
    public BINARY_STRING getValue() {
        return value;
    }

// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_WAY_OF_LIFE.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}	
}
