/*
 * Wraps one BINARY_STREAM as the boxed ASN.1 type RESP_TARGET_DATA_SERVICE. Coders see only the
 * inner stream, and this wrapper adds no tag, so the type name here is what tells it apart from
 * other wrappers of the same inner type.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_TARGET_DATA_SERVICE" )
public class RESP_TARGET_DATA_SERVICE implements IASN1PreparedElement {

    /**
     * The element is mandatory and has no tag of its own. The field is null until setValue is
     * called.
     */
    @ASN1Element( name = "RESP-TARGET-DATA-SERVICE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private BINARY_STREAM value;
    
    public void setValue( BINARY_STREAM value ) {
        this.value = value;
    }
    
    public BINARY_STREAM getValue() {
        return value;
    }

// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_TARGET_DATA_SERVICE.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}
}
