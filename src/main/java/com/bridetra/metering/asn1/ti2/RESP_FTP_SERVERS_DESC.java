/*
 * Boxes one FTP_SERVER_LIST_DESC as the named ASN.1 type RESP_FTP_SERVERS_DESC for the BinaryNotes
 * coder. The value field's annotation is all the coder needs. getPreparedData returns metadata
 * built once for the class.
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
 * Java class for RESP_FTP_SERVERS_DESC complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_FTP_SERVERS_DESC::=    FTP_SERVER_LIST_DESC </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_FTP_SERVERS_DESC")
public class RESP_FTP_SERVERS_DESC implements IASN1PreparedElement
{

    /**
     * Mandatory element with no extra tag, so this type encodes exactly as its
     * FTP_SERVER_LIST_DESC.
     */
    @ASN1Element(name = "RESP-FTP-SERVERS-DESC", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private FTP_SERVER_LIST_DESC value;

    

    /**
     * Keeps the given reference; no copy is made and null is not rejected.
     */
    public void setValue(FTP_SERVER_LIST_DESC value) {
        this.value = value;
    }

    

    public FTP_SERVER_LIST_DESC getValue() {
        return value;
    }

    


    /**
     * Empty because the element has no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Computed once when the class loads and shared across instances.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FTP_SERVERS_DESC.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
