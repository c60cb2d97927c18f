/*
 * Models an ASN.1 SEQUENCE that describes a firewall rule list: a generic list description plus
 * the description of the rules it holds, each under its own context tag. The coder fills or reads
 * the private fields through the annotations. Both members are required and start null, so both
 * setters must run before encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "FIREWALL_RULE_LIST_DESC", isSet = false)
public class FIREWALL_RULE_LIST_DESC implements IASN1PreparedElement {

   @ASN1Element(name = "list-desc",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private LIST_DESC list_desc = null;
   
   @ASN1Element(name = "rule-desc",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private FIREWALL_RULE_DESC rule_desc = null;
   
   

    public LIST_DESC getList_desc() {
        return list_desc;
    }


    public void setList_desc(LIST_DESC value) {
        this.list_desc = value;
    }
    

    public FIREWALL_RULE_DESC getRule_desc() {
        return rule_desc;
    }


    public void setRule_desc(FIREWALL_RULE_DESC value) {
        this.rule_desc = value;
    }
    

	public void initWithDefaults() {
		
		}

	/**
	 * Prepared once when the class loads and shared by all instances; getPreparedData hands the
	 * coder this same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE_LIST_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
