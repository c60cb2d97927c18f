/*
 * Boxes one MAIN_NETWORK_INTERFACE as the named ASN.1 type RESP_MAIN_NETWORK_INTERFACE so the
 * BinaryNotes coder can encode and decode it. Coding is driven by the annotation on the single
 * value field. getPreparedData returns metadata that is built once per class.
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
 * Java class for RESP_MAIN_NETWORK_INTERFACE complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_MAIN_NETWORK_INTERFACE::=    MAIN_NETWORK_INTERFACE </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_MAIN_NETWORK_INTERFACE")
public class RESP_MAIN_NETWORK_INTERFACE implements IASN1PreparedElement
{

    /**
     * Declared mandatory and untagged, so the box adds no tag around the inner
     * MAIN_NETWORK_INTERFACE.
     */
    @ASN1Element(name = "RESP-MAIN-NETWORK-INTERFACE", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private MAIN_NETWORK_INTERFACE value;

    

    /**
     * Keeps the given reference; no copy or null check is made.
     */
    public void setValue(MAIN_NETWORK_INTERFACE value) {
        this.value = value;
    }

    

    public MAIN_NETWORK_INTERFACE getValue() {
        return value;
    }

    


    /**
     * Empty because the element has no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Computed once at class load and shared by every instance.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_MAIN_NETWORK_INTERFACE.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
