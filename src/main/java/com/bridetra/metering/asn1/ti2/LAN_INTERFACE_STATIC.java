/*
 * Models an ASN.1 CHOICE with a single alternative, ip4 at tag 0, which LAN_INTERFACE uses as its
 * static branch.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Choice ( name = "LAN_INTERFACE_STATIC" )
@ASN1PreparedElement
public class LAN_INTERFACE_STATIC implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LAN_INTERFACE_STATIC.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false, name = "ip4" )
	private IP4_INTERFACE ip4 = null;
	
	public IP4_INTERFACE getIp4() {
		return this.ip4;
	}

	public boolean isIp4Selected() {
		return this.ip4 != null;
	}

	private void setIp4(IP4_INTERFACE value) {
		this.ip4 = value;
	}

	// With only one alternative there is nothing else to clear, so selecting just stores the
	// value. Passing null leaves no alternative selected, which isIp4Selected then reports as
	// false.
	public void selectIp4(IP4_INTERFACE value) {
		this.ip4 = value;
	}

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
