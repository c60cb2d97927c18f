/*
 * Represents LOGOUT as an ASN.1 NULL type, which carries no content. The class holds nothing but
 * its shared prepared data and an empty initWithDefaults, so an instance exists only to be encoded
 * or decoded.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Null ( name = "LOGOUT" )
@ASN1PreparedElement
public class LOGOUT implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOGOUT.class);
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
