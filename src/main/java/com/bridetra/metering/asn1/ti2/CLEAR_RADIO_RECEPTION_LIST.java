/*
 * Represents CLEAR-RADIO-RECEPTION-LIST as an ASN.1 NULL type with no fields, so its encoding
 * holds nothing but the type itself.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CLEAR_RADIO_RECEPTION_LIST<p>
 * Null type CLEAR-RADIO-RECEPTION-LIST.
 */
@ASN1Null(name = "CLEAR-RADIO-RECEPTION-LIST")
@ASN1PreparedElement
public class CLEAR_RADIO_RECEPTION_LIST implements IASN1PreparedElement
{
	/**
	 * Prepared once per class from the annotations and handed to the coder for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CLEAR_RADIO_RECEPTION_LIST.class);


	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
