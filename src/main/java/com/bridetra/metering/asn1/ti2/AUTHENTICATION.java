/*
 * Models the ASN.1 SEQUENCE AUTHENTICATION: a user string under context tag 0 followed by a
 * password under tag 1, both mandatory. The coder takes field order and tags from the annotations,
 * so reordering or retagging the fields changes the encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> AUTHENTICATION<p>
 * Authentication parameters (user and password).
 */
@ASN1Sequence(name = "AUTHENTICATION", isSet = false)
@ASN1PreparedElement
public class AUTHENTICATION implements IASN1PreparedElement
{

	/**
	 * Cached annotation metadata shared by every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AUTHENTICATION.class);

	/**
	 * Starts null, like password; both need values because neither is marked optional.
	 */
	@ASN1Element(name = "user", isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
	private UTF8_STRING user = null;
	public UTF8_STRING getUser() {
		return this.user;
	}
	public void setUser(final UTF8_STRING value) {
		this.user = value;
	}

	@ASN1Element(name = "password", isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
	private PASSWORD password = null;
	public PASSWORD getPassword() {
		return this.password;
	}
	public void setPassword(final PASSWORD value) {
		this.password = value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
