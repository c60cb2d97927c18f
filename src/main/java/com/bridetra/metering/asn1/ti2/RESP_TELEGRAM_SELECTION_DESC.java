/*
 * Wraps a single TELEGRAM_SELECTION_DESC as the boxed ASN.1 type RESP_TELEGRAM_SELECTION_DESC.
 * Coders encode only the inner value, and callers move the value in and out through the getter and
 * setter.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_TELEGRAM_SELECTION_DESC" )
public class RESP_TELEGRAM_SELECTION_DESC implements IASN1PreparedElement {
	
    /**
     * The element is mandatory and untagged. It keeps the inner type's encoding, and the field
     * remains null until setValue assigns it.
     */
    @ASN1Element( name = "RESP-TELEGRAM-SELECTION-DESC", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private TELEGRAM_SELECTION_DESC value;
    
    public void setValue( TELEGRAM_SELECTION_DESC value ) {
        this.value = value;
    }
    
    public TELEGRAM_SELECTION_DESC getValue() {
        return value;
    }
    
// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_TELEGRAM_SELECTION_DESC.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}
}
