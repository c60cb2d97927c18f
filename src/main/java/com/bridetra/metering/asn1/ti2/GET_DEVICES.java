/*
 * Declares the ASN.1 NULL type GET-DEVICES for the org.bn coder. Having no fields, all its
 * instances encode alike.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Request without content: selecting it in its CHOICE is the whole request.
 */
@ASN1PreparedElement
@ASN1Null(name = "GET-DEVICES")
public class GET_DEVICES implements IASN1PreparedElement {

	/**
	 * Created a single time for the class and shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_DEVICES.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}
}
