/*
 * Maps the ASN.1 NULL type GET-WAY-OF-LIFE to a Java class with no state, for the BinaryNotes
 * coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-WAY-OF-LIFE")
public class GET_WAY_OF_LIFE  implements IASN1PreparedElement {
	
	// Static, so the coder metadata is created once per class, not for each instance.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_WAY_OF_LIFE.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
