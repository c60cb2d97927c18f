/*
 * Wraps a single POSIX_TIME as the boxed ASN.1 type RESP_UP_TIME. Its wire form is the inner
 * value's form, because this wrapper adds no tag, and the value is handled through the accessor
 * pair.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_UP_TIME" )
public class RESP_UP_TIME implements IASN1PreparedElement {

    /**
     * The element is mandatory and has no tag of its own. The field is null until setValue is
     * called.
     */
    @ASN1Element( name = "RESP-UP-TIME", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private POSIX_TIME value;
    
    public void setValue( POSIX_TIME value ) {
        this.value = value;
    }
    
    public POSIX_TIME getValue() {
        return value;
    }
	
// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_UP_TIME.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}
}
