/*
 * Models CLEAR-DATA-EXPORTS as an ASN.1 NULL type with no content, so an instance only marks that
 * this element is present.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CLEAR_DATA_EXPORTS<p>
 * Null type CLEAR-DATA-EXPORTS.
 */
@ASN1Null(name = "CLEAR-DATA-EXPORTS")
@ASN1PreparedElement
public class CLEAR_DATA_EXPORTS implements IASN1PreparedElement
{
	/**
	 * Shared prepared data that getPreparedData returns, built once from the class annotations.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CLEAR_DATA_EXPORTS.class);


	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
