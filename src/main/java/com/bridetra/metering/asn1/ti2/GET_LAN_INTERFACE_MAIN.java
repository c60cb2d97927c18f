/*
 * Declares the empty ASN.1 NULL type GET-LAN-INTERFACE-MAIN for the org.bn coder. There are no
 * fields to fill before encoding.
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
@ASN1Null(name = "GET-LAN-INTERFACE-MAIN")
public class GET_LAN_INTERFACE_MAIN implements IASN1PreparedElement {

	/**
	 * Initialised once for the class and shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_LAN_INTERFACE_MAIN.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}
}
