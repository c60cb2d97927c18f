/*
 * Describes which LAN configuration modes are supported, as an ASN.1 SEQUENCE of two mandatory
 * BOOLEAN flags, for dhcp and static, plus an optional LAN_INTERFACE_STATIC_DESC element at tag 2.
 * The optional element is present exactly when its field is non-null, and the boxed flags stay
 * null until set.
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
@ASN1Sequence ( name = "LAN_INTERFACE_DESC", isSet = false )
public class LAN_INTERFACE_DESC implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LAN_INTERFACE_DESC.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "supports-dhcp" ) @ASN1Boolean(name = "") 
	private Boolean supports_dhcp = null;
	
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false  , name = "supports-static" ) @ASN1Boolean(name = "") 
	private Boolean supports_static = null;
	
	// No code ties this element to supports_static, so it can be set even when that flag is false
	// or null.
	@ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  true  , name = "lan-interface-static-desc" )
	private LAN_INTERFACE_STATIC_DESC lan_interface_static_desc = null;
	
	public Boolean getSupports_dhcp() {
		return this.supports_dhcp;
	}

	public void setSupports_dhcp(Boolean value) {
		this.supports_dhcp = value;
	}
	
	public Boolean getSupports_static() {
		return this.supports_static;
	}

	public void setSupports_static(Boolean value) {
		this.supports_static = value;
	}
	
	public LAN_INTERFACE_STATIC_DESC getLan_interface_static_desc() {
		return this.lan_interface_static_desc;
	}

	// Reports presence by a null test only; it does not look inside the nested description.
	public boolean isLan_interface_static_descPresent() {
		return this.lan_interface_static_desc != null;
	}

	public void setLan_interface_static_desc(LAN_INTERFACE_STATIC_DESC value) {
		this.lan_interface_static_desc = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
