/*
 * Pairs a USER_LEVEL with a PASSWORD as a two-element ASN.1 SEQUENCE for the org.bn coders. Both
 * elements are mandatory and context-tagged 0 and 1. The class only stores the references it is
 * given; no check or transformation happens here.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "LOGIN", isSet = false )
public class LOGIN implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOGIN.class);
	
	@ASN1Element ( hasTag = true, tag = 0, hasDefaultValue = false, isOptional =  false  , name = "user" )
	private USER_LEVEL user = null;
	
	// Declared after user with tag 1, so in the SEQUENCE the user element comes first.
	@ASN1Element ( hasTag = true, tag = 1, hasDefaultValue = false, isOptional =  false  , name = "password" )
	private PASSWORD password = null;
	
	public USER_LEVEL getUser() {
		return this.user;
	}

	public void setUser(USER_LEVEL value) {
		this.user = value;
	}
	
	public PASSWORD getPassword() {
		return this.password;
	}

	public void setPassword(PASSWORD value) {
		this.password = value;
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
