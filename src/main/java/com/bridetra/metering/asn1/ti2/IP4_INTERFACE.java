/*
 * Describes one interface configuration as an ASN.1 SEQUENCE of IP4_ADDRESS values with context
 * tags 0 through 5. The address and the subnet mask are mandatory, while gateway, dns, dns2 and
 * broadcast are optional. Each optional element counts as present exactly when its field is
 * non-null, which the is...Present methods report. Setters store the reference they are given, so
 * passing null to an optional setter marks that element absent.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "IP4_INTERFACE", isSet = false )
public class IP4_INTERFACE implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(IP4_INTERFACE.class);
	
	// Tags 0 and 1 are mandatory, so they have no presence check and must hold a value for a
	// complete SEQUENCE.
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "ip4-address" )
	private IP4_ADDRESS ip4_address = null;
	
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false  , name = "subnet-mask" )
	private IP4_ADDRESS subnet_mask = null;
	
	// Optional elements start null and so begin absent. Their distinct tag numbers let any subset
	// appear, for example only tags 2 and 5.
	@ASN1Element ( hasTag = true, tag = 2, hasDefaultValue = false, isOptional =  true  , name = "gateway" )
	private IP4_ADDRESS gateway = null;
	
	@ASN1Element ( hasTag = true, tag = 3, hasDefaultValue = false, isOptional =  true  , name = "dns" )
	private IP4_ADDRESS dns = null;
	
	@ASN1Element ( hasTag = true, tag = 4, hasDefaultValue = false, isOptional =  true  , name = "dns2" )
	private IP4_ADDRESS dns2 = null;
	
	@ASN1Element ( hasTag = true, tag = 5, hasDefaultValue = false, isOptional =  true  , name = "broadcast" )
	private IP4_ADDRESS broadcast = null;
	
	public IP4_ADDRESS getIp4_address() {
		return this.ip4_address;
	}

	public void setIp4_address(IP4_ADDRESS value) {
		this.ip4_address = value;
	}
	
	public IP4_ADDRESS getSubnet_mask() {
		return this.subnet_mask;
	}

	public void setSubnet_mask(IP4_ADDRESS value) {
		this.subnet_mask = value;
	}
	
	public IP4_ADDRESS getGateway() {
		return this.gateway;
	}

	// Present only while non-null; setGateway(null) makes it absent again.
	public boolean isGatewayPresent() {
		return this.gateway != null;
	}

	public void setGateway(IP4_ADDRESS value) {
		this.gateway = value;
	}
	
	public IP4_ADDRESS getDns() {
		return this.dns;
	}

	public boolean isDnsPresent() {
		return this.dns != null;
	}

	public void setDns(IP4_ADDRESS value) {
		this.dns = value;
	}
	
	public IP4_ADDRESS getDns2() {
		return this.dns2;
	}

	public boolean isDns2Present() {
		return this.dns2 != null;
	}

	public void setDns2(IP4_ADDRESS value) {
		this.dns2 = value;
	}
	
	public IP4_ADDRESS getBroadcast() {
		return this.broadcast;
	}

	public boolean isBroadcastPresent() {
		return this.broadcast != null;
	}

	public void setBroadcast(IP4_ADDRESS value) {
		this.broadcast = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
