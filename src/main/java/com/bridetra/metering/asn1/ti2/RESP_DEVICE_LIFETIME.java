/*
 * Wraps one DEVICE_LIFETIME as the named ASN.1 type RESP_DEVICE_LIFETIME so the BinaryNotes coder
 * can encode and decode it. The coder reads the annotation on the value field and gets its
 * metadata from getPreparedData. That metadata is built once per class from the annotations.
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
 * Java class for RESP_DEVICE_LIFETIME complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_DEVICE_LIFETIME::=    DEVICE_LIFETIME </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_DEVICE_LIFETIME")
public class RESP_DEVICE_LIFETIME implements IASN1PreparedElement
{

    /**
     * Declared mandatory and untagged, so the box adds no tag of its own around the inner
     * DEVICE_LIFETIME.
     */
    @ASN1Element(name = "RESP-DEVICE-LIFETIME", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private DEVICE_LIFETIME value;

    

    public void setValue(DEVICE_LIFETIME value) {
        this.value = value;
    }

    

    public DEVICE_LIFETIME getValue() {
        return value;
    }

    


    /**
     * Left empty because the single element declares no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Static, so it is built once when the class loads and shared by every instance; it is read
     * only through getPreparedData.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DEVICE_LIFETIME.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
