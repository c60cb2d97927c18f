/*
 * Models one ASN.1 SEQUENCE entry of a firewall rule list, pairing an INDEX with the FIREWALL_RULE
 * stored at it under context tags 0 and 1. Both members are required and begin null, so a caller
 * sets index and rule before handing the object to the coder, which reaches the fields through
 * their annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "FIREWALL_RULE_LIST_ITEM", isSet = false)
public class FIREWALL_RULE_LIST_ITEM implements IASN1PreparedElement {

   @ASN1Element(name = "index",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private INDEX index = null;
   
   @ASN1Element(name = "rule",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private FIREWALL_RULE rule = null;
   
   

    public INDEX getIndex() {
        return index;
    }


    public void setIndex(INDEX value) {
        this.index = value;
    }
    

    public FIREWALL_RULE getRule() {
        return rule;
    }


    public void setRule(FIREWALL_RULE value) {
        this.rule = value;
    }
    

	/**
	 * Empty because neither member declares a default value.
	 */
	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE_LIST_ITEM.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
