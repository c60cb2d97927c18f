/*
 * Boxes an ASN.1 SEQUENCE OF firewall rule policies in a Java collection so the coder can treat
 * the list as one named type. The collection starts null. The list constructor and setValue store
 * the caller's collection reference as is, and initValue installs an empty LinkedList.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * boxed type for SEQUENCE OF ...
 */
@ASN1BoxedType(name = "FIREWALL_RULE_POLICY_DESC")
@ASN1PreparedElement
public class FIREWALL_RULE_POLICY_DESC implements IASN1PreparedElement {
    
	@ASN1SequenceOf(name = "FIREWALL-RULE-POLICY-DESC", isSetOf = false)
    private java.util.Collection<FIREWALL_RULE_POLICY> value;

    public FIREWALL_RULE_POLICY_DESC() {
        value = null;
    }

    public FIREWALL_RULE_POLICY_DESC(java.util.Collection<FIREWALL_RULE_POLICY> value) {
        this.value = null;
        setValue(value);
        
    }

    public void setValue(java.util.Collection<FIREWALL_RULE_POLICY> value) {
		this.value = value;
	}

	public java.util.Collection<FIREWALL_RULE_POLICY> getValue() {
		return value;
	}
	
	public void initValue() {
		setValue(new java.util.LinkedList<FIREWALL_RULE_POLICY>());
	}
	
	/**
	 * Needs the collection to exist first: on a default-constructed instance where initValue was
	 * never called, value is null and this throws NullPointerException.
	 */
	public void add(FIREWALL_RULE_POLICY item) {
		value.add(item);
	}

   
	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE_POLICY_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
