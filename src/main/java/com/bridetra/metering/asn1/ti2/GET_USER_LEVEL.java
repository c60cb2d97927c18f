/*
 * Declares the ASN.1 NULL type GET-USER-LEVEL; instances carry no data and are encoded from
 * annotations only.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-USER-LEVEL")
public class GET_USER_LEVEL  implements IASN1PreparedElement {
	
	// Built once per class and shared.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_USER_LEVEL.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	// Empty because there is nothing to initialise.
	@Override
	public void initWithDefaults() {
	}

}
