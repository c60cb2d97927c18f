/*
 * Wraps a single SSH_SERVICE as the boxed ASN.1 type RESP_SSH_SERVICE, so coders treat it as its
 * inner value and add no tag of its own. The value is stored and read through the setter and
 * getter pair.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_SSH_SERVICE" )
public class RESP_SSH_SERVICE implements IASN1PreparedElement {

    /**
     * Because hasTag is false, the inner value keeps its own encoding. The element is declared
     * mandatory, and the field stays null until setValue is called.
     */
    @ASN1Element( name = "RESP-SSH-SERVICE", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private SSH_SERVICE value;
    
    public void setValue( SSH_SERVICE value ) {
        this.value = value;
    }
    
    public SSH_SERVICE getValue() {
        return value;
    }

// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SSH_SERVICE.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}
}
