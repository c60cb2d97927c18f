/*
 * Represents the ASN.1 NULL type GET-SCD-TIMERS-DESC; instances hold no state, so any two are
 * interchangeable when encoded.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SCD-TIMERS-DESC")
public class GET_SCD_TIMERS_DESC  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SCD_TIMERS_DESC.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	// Nothing to default, because the type has no fields.
	@Override
	public void initWithDefaults() {
	}

}
