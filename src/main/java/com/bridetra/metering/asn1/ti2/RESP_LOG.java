/*
 * Boxes one LOG_ENTRY_STREAM as the named ASN.1 type RESP_LOG so the BinaryNotes coder can encode
 * and decode it. The coder reads the value field's annotation, and getPreparedData hands it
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
 * Java class for RESP_LOG complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_LOG::= LOG_ENTRY_STREAM </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_LOG")
public class RESP_LOG implements IASN1PreparedElement
{

    /**
     * Mandatory and untagged, so this type encodes as the LOG_ENTRY_STREAM itself.
     */
    @ASN1Element(name = "RESP-LOG", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private LOG_ENTRY_STREAM value;

    

    /**
     * Stores the reference as given, with no copy.
     */
    public void setValue(LOG_ENTRY_STREAM value) {
        this.value = value;
    }

    

    public LOG_ENTRY_STREAM getValue() {
        return value;
    }

    


    /**
     * Empty because the element declares no default.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Built once at class load and shared by all instances.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_LOG.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
