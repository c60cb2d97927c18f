/*
 * Maps the ASN.1 NULL type GET-SCD-TIMERS to a Java class with no content, which the BinaryNotes
 * coders handle through its annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SCD-TIMERS")
public class GET_SCD_TIMERS  implements IASN1PreparedElement {
	
	// The coder metadata is prepared once per class and returned for every instance.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SCD_TIMERS.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
