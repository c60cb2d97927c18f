/*
 * Binds the ASN.1 NULL type GET-UP-TIME to a Java class with no fields.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-UP-TIME")
public class GET_UP_TIME  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_UP_TIME.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		// Every call and every instance yield the same static prepared data.
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
