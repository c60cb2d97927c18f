/*
 * Boxes one LAN_INTERFACE_DESC as the named ASN.1 type RESP_LAN_INTERFACE_MAIN_DESC so the
 * BinaryNotes coder can encode and decode it. The single annotated value field is the whole
 * content. getPreparedData returns metadata computed once for the class.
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
 * Java class for RESP_LAN_INTERFACE_MAIN_DESC complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_LAN_INTERFACE_MAIN_DESC::=    LAN_INTERFACE_DESC </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_LAN_INTERFACE_MAIN_DESC")
public class RESP_LAN_INTERFACE_MAIN_DESC implements IASN1PreparedElement
{

    /**
     * Mandatory element with no tag of its own, so the encoding matches the inner
     * LAN_INTERFACE_DESC.
     */
    @ASN1Element(name = "RESP-LAN-INTERFACE-MAIN-DESC", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private LAN_INTERFACE_DESC value;

    

    /**
     * Keeps the caller's object by reference; a null argument leaves the element unset.
     */
    public void setValue(LAN_INTERFACE_DESC value) {
        this.value = value;
    }

    

    public LAN_INTERFACE_DESC getValue() {
        return value;
    }

    


    /**
     * Nothing to initialise, since no default value is declared.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Per-class metadata built from the annotations at class load.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_LAN_INTERFACE_MAIN_DESC.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
