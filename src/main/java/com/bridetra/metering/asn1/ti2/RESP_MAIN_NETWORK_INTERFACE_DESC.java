/*
 * Boxes one MAIN_NETWORK_INTERFACE_DESC as the named ASN.1 type RESP_MAIN_NETWORK_INTERFACE_DESC
 * for the BinaryNotes coder. The value field's annotation tells the coder how to handle the
 * content. getPreparedData returns metadata built once for the class from that annotation.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <p>
 * Java class for RESP_MAIN_NETWORK_INTERFACE_DESC complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_MAIN_NETWORK_INTERFACE_DESC::=    MAIN_NETWORK_INTERFACE_DESC </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_MAIN_NETWORK_INTERFACE_DESC")
public class RESP_MAIN_NETWORK_INTERFACE_DESC implements IASN1PreparedElement
{

    /**
     * Mandatory element with no tag of its own, so the encoding is that of the inner
     * MAIN_NETWORK_INTERFACE_DESC.
     */
    @ASN1Element(name = "RESP-MAIN-NETWORK-INTERFACE-DESC", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private MAIN_NETWORK_INTERFACE_DESC value;

    

    /**
     * Stores the caller's object by reference; passing null leaves the element unset.
     */
    public void setValue(MAIN_NETWORK_INTERFACE_DESC value) {
        this.value = value;
    }

    

    public MAIN_NETWORK_INTERFACE_DESC getValue() {
        return value;
    }

    


    /**
     * Nothing to initialise, since the element declares no default.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Static metadata created from the annotations when the class loads.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_MAIN_NETWORK_INTERFACE_DESC.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
