/*
 * Models the ASN.1 SEQUENCE CELL_ACCESS_POINT: a mandatory access point name under context tag 0
 * and an optional AUTHENTICATION under tag 1. For the optional element, null stands for absent.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CELL_ACCESS_POINT<p>
 * Cellular network access point with optional authentication.
 */
@ASN1Sequence(name = "CELL_ACCESS_POINT", isSet = false)
@ASN1PreparedElement
public class CELL_ACCESS_POINT implements IASN1PreparedElement
{

	/**
	 * Shared per-class metadata built from the annotations.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CELL_ACCESS_POINT.class);

	@ASN1Element(name = "name", isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
	private UTF8_STRING name = null;
	public UTF8_STRING getName() {
		return this.name;
	}
	public void setName(final UTF8_STRING value) {
		this.name = value;
	}

	/**
	 * Leaving this null omits the element; setting a value includes the user and password
	 * credentials.
	 */
	@ASN1Element(name = "authentication", isOptional =  true , hasTag =  true, tag =  1, hasDefaultValue =  false )
	private AUTHENTICATION authentication = null;
	public AUTHENTICATION getAuthentication() {
		return this.authentication;
	}
	/**
	 * Presence is just a null test, so setAuthentication(null) removes the element again.
	 */
	public boolean isAuthenticationPresent() {
		return this.authentication != null;
	}
	public void setAuthentication(final AUTHENTICATION value) {
		this.authentication = value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
