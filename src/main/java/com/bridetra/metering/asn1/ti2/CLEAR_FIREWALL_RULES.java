/*
 * Declares CLEAR-FIREWALL-RULES as a contentless ASN.1 NULL type; because it holds no state, any
 * two instances encode the same.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CLEAR_FIREWALL_RULES<p>
 * Null type CLEAR-FIREWALL-RULES.
 */
@ASN1Null(name = "CLEAR-FIREWALL-RULES")
@ASN1PreparedElement
public class CLEAR_FIREWALL_RULES implements IASN1PreparedElement
{
	/**
	 * One metadata object for the whole class, built from its annotations.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CLEAR_FIREWALL_RULES.class);


	/**
	 * Nothing to default, since the type has no fields.
	 */
	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
