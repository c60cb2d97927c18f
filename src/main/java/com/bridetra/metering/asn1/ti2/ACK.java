/*
 * Models ACK as an ASN.1 NULL type: it has no fields, so only the type itself is encoded.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> ACK<p>
 * Acknowledges the end of a TI command session.
 */
@ASN1Null(name = "ACK")
@ASN1PreparedElement
public class ACK implements IASN1PreparedElement
{
	/**
	 * Per-class metadata from CoderFactory, handed to the coder by getPreparedData for every
	 * instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ACK.class);


	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
