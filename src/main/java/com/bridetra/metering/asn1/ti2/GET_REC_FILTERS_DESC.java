/*
 * Declares the ASN.1 NULL type GET-REC-FILTERS-DESC, a value with no content that the BinaryNotes
 * coders handle from its annotations alone.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-REC-FILTERS-DESC")
public class GET_REC_FILTERS_DESC  implements IASN1PreparedElement {
	
	// Built once per class at load time and shared by every instance.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_REC_FILTERS_DESC.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
