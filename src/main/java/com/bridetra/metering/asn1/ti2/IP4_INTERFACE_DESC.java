/*
 * Describes which parts of an interface configuration are supported, as an ASN.1 SEQUENCE of four
 * mandatory BOOLEAN flags tagged 0 through 3, for gateway, dns, dns2 and broadcast. The flags line
 * up with the optional fields of IP4_INTERFACE, but nothing in this class links or checks them. It
 * only stores the values for the org.bn coders.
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
@ASN1Sequence ( name = "IP4_INTERFACE_DESC", isSet = false )
public class IP4_INTERFACE_DESC implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(IP4_INTERFACE_DESC.class);
	
	// The boxed Boolean lets each flag start as null, meaning not yet set, which is distinct from
	// false. All four flags are mandatory, so none has a presence check.
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "supports-gateway" ) @ASN1Boolean(name = "") 
	private Boolean supports_gateway = null;
	
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false  , name = "supports-dns" ) @ASN1Boolean(name = "") 
	private Boolean supports_dns = null;
	
	@ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  false  , name = "supports-dns2" ) @ASN1Boolean(name = "") 
	private Boolean supports_dns2 = null;
	
	@ASN1Element ( hasTag = true, tag = 3, hasDefaultValue = false, isOptional =  false  , name = "supports-broadcast" ) @ASN1Boolean(name = "") 
	private Boolean supports_broadcast = null;
	
	// Returns the boxed value, so unboxing it into a boolean before it has been set throws
	// NullPointerException.
	public Boolean getSupports_gateway() {
		return this.supports_gateway;
	}

	public void setSupports_gateway(Boolean value) {
		this.supports_gateway = value;
	}
	
	public Boolean getSupports_dns() {
		return this.supports_dns;
	}

	public void setSupports_dns(Boolean value) {
		this.supports_dns = value;
	}
	
	public Boolean getSupports_dns2() {
		return this.supports_dns2;
	}

	public void setSupports_dns2(Boolean value) {
		this.supports_dns2 = value;
	}
	
	public Boolean getSupports_broadcast() {
		return this.supports_broadcast;
	}

	public void setSupports_broadcast(Boolean value) {
		this.supports_broadcast = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
