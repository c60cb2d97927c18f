/*
 * Models an ASN.1 SEQUENCE that pairs a main network interface description with a firewall rule
 * policy description. The BinaryNotes coder reads and writes it through the field annotations, not
 * through any code here. Both members are non-optional and start null, so an instance built for
 * encoding needs both setters called first.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "FIREWALL_RULE_DESC", isSet = false)
public class FIREWALL_RULE_DESC implements IASN1PreparedElement {

   /**
    * Context tags 0 and 1 tell the two members apart in the encoding, so renumbering them breaks
    * compatibility with data already encoded.
    */
   @ASN1Element(name = "interface-desc",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private MAIN_NETWORK_INTERFACE_DESC interface_desc = null;
   
   @ASN1Element(name = "policy-desc",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private FIREWALL_RULE_POLICY_DESC policy_desc = null;
   
   

    public MAIN_NETWORK_INTERFACE_DESC getInterface_desc() {
        return interface_desc;
    }


    public void setInterface_desc(MAIN_NETWORK_INTERFACE_DESC value) {
        this.interface_desc = value;
    }
    

    public FIREWALL_RULE_POLICY_DESC getPolicy_desc() {
        return policy_desc;
    }


    public void setPolicy_desc(FIREWALL_RULE_POLICY_DESC value) {
        this.policy_desc = value;
    }
    

	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
