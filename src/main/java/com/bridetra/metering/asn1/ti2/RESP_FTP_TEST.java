/*
 * Pairs an INDEX with a Boolean result as the two-element ASN.1 SEQUENCE RESP_FTP_TEST. Both
 * elements are mandatory and carry context tags 0 and 1. Callers set them through the setters
 * before encoding, and the coder fills them on decode.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "RESP_FTP_TEST", isSet = false )
public class RESP_FTP_TEST implements IASN1PreparedElement
{


    /**
     * Context tag 0 identifies this element; it starts null until set.
     */
    @ASN1Element( name = "index", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
    private INDEX index = null;
    
    
    /**
     * A boxed Boolean, so null can mean not yet set. ASN1Boolean marks it for BOOLEAN coding under
     * context tag 1.
     */
    @ASN1Boolean( name = "" )
    @ASN1Element( name = "passed", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
    private Boolean passed = null;

    
    public INDEX getIndex()
    {
        return index;
    }

    
    public void setIndex(INDEX value)
    {
        this.index = value;
    }

    
    public Boolean getPassed()
    {
        return passed;
    }

    
    public void setPassed(Boolean value)
    {
        this.passed = value;
    }


    /**
     * Empty since neither element declares a default value.
     */
    @Override
    public void initWithDefaults()
    {
    }

    /**
     * Static metadata built once from the annotations for this class.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FTP_TEST.class);

    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
