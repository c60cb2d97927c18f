/*
 * Describes static-mode support as an ASN.1 SEQUENCE made of a mandatory BOOLEAN supports-ip4 flag
 * at tag 0 and an optional IP4_INTERFACE_DESC at tag 1. It is nested inside LAN_INTERFACE_DESC,
 * and IP4_INTERFACE_DESC in turn holds the per-field flags.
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
@ASN1Sequence ( name = "LAN_INTERFACE_STATIC_DESC", isSet = false )
public class LAN_INTERFACE_STATIC_DESC implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LAN_INTERFACE_STATIC_DESC.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "supports-ip4" ) @ASN1Boolean(name = "") 
	private Boolean supports_ip4 = null;
	
	// Optional, and absent while null; nothing here requires supports_ip4 to be true before this
	// is set.
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  true  , name = "ip4-interface-desc" )
	private IP4_INTERFACE_DESC ip4_interface_desc = null;
	
	public Boolean getSupports_ip4() {
		return this.supports_ip4;
	}

	public void setSupports_ip4(Boolean value) {
		this.supports_ip4 = value;
	}
	
	public IP4_INTERFACE_DESC getIp4_interface_desc() {
		return this.ip4_interface_desc;
	}

	// A null test only, the same way every optional element in these classes is tracked.
	public boolean isIp4_interface_descPresent() {
		return this.ip4_interface_desc != null;
	}

	public void setIp4_interface_desc(IP4_INTERFACE_DESC value) {
		this.ip4_interface_desc = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
