/*
 * Encodes as the ASN.1 NULL type GET-TELEGRAM-SELECTION; the class has no fields, so every
 * instance is equivalent.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-TELEGRAM-SELECTION")
public class GET_TELEGRAM_SELECTION  implements IASN1PreparedElement {
	
	// Prepared once per class from its annotations; getPreparedData hands back this shared object.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_TELEGRAM_SELECTION.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
