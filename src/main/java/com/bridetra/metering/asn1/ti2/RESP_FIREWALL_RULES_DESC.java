/*
 * Boxes one FIREWALL_RULE_LIST_DESC as the named ASN.1 type RESP_FIREWALL_RULES_DESC so the
 * BinaryNotes coder can encode and decode it. The annotation on the single value field drives
 * coding. getPreparedData returns metadata built once for the class.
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
 * Java class for RESP_FIREWALL_RULES_DESC complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_FIREWALL_RULES_DESC::=    FIREWALL_RULE_LIST_DESC </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1BoxedType(name = "RESP_FIREWALL_RULES_DESC")
public class RESP_FIREWALL_RULES_DESC implements IASN1PreparedElement
{

    /**
     * Mandatory and untagged, so the encoding is the inner FIREWALL_RULE_LIST_DESC under this
     * type's name.
     */
    @ASN1Element(name = "RESP-FIREWALL-RULES-DESC", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    private FIREWALL_RULE_LIST_DESC value;

    

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setValue(FIREWALL_RULE_LIST_DESC value) {
        this.value = value;
    }

    

    public FIREWALL_RULE_LIST_DESC getValue() {
        return value;
    }

    


    /**
     * Empty because the only element has no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Built once at class load from the annotations and shared by all instances.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_FIREWALL_RULES_DESC.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
       return preparedData;
    }

}
