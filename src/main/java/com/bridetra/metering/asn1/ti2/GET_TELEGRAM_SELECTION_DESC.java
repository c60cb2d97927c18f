/*
 * Represents the ASN.1 NULL type GET-TELEGRAM-SELECTION-DESC with a class that holds no state,
 * which BinaryNotes encodes through its annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-TELEGRAM-SELECTION-DESC")
public class GET_TELEGRAM_SELECTION_DESC  implements IASN1PreparedElement {
	
	// Shared across all instances and built when the class is first loaded.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_TELEGRAM_SELECTION_DESC.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
