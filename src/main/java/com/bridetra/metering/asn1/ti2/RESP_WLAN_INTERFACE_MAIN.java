/*
 * Wraps a single WLAN_INTERFACE as the boxed ASN.1 type RESP_WLAN_INTERFACE_MAIN. Coders encode
 * just the inner value with no tag added here, and the value is kept in one field behind a getter
 * and a setter.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_WLAN_INTERFACE_MAIN" )
public class RESP_WLAN_INTERFACE_MAIN implements IASN1PreparedElement {
	
    /**
     * The element is mandatory with hasTag false, so the inner type's own encoding is used
     * unchanged. The field is null until setValue is called.
     */
    @ASN1Element( name = "RESP-WLAN-INTERFACE-MAIN", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private WLAN_INTERFACE value;
    
    public void setValue( WLAN_INTERFACE value ) {
        this.value = value;
    }
    
    public WLAN_INTERFACE getValue() {
        return value;
    }

// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_WLAN_INTERFACE_MAIN.class);

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    @Override
    public void initWithDefaults() {
		
	}
}
