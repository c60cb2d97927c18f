/*
 * Boxes one LAN_INTERFACE as the named ASN.1 type RESP_LAN_INTERFACE_MAIN so the BinaryNotes coder
 * can handle it. The annotation on the single value field drives coding. getPreparedData supplies
 * metadata built once for the class.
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
 * Java class for RESP_LAN_INTERFACE_MAIN complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_LAN_INTERFACE_MAIN::=    LAN_INTERFACE </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_LAN_INTERFACE_MAIN")
public class RESP_LAN_INTERFACE_MAIN implements IASN1PreparedElement
{

    /**
     * Mandatory and untagged, so no tag is added around the inner LAN_INTERFACE.
     */
    @ASN1Element(name = "RESP-LAN-INTERFACE-MAIN", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private LAN_INTERFACE value;

    

    /**
     * Holds the given reference without copying or null checks.
     */
    public void setValue(LAN_INTERFACE value) {
        this.value = value;
    }

    

    public LAN_INTERFACE getValue() {
        return value;
    }

    


    /**
     * Empty because the element has no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Static, built once when the class loads and used for every instance.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_LAN_INTERFACE_MAIN.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
