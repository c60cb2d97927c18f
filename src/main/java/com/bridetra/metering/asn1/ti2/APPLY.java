package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> APPLY<p>
 * Applies modified configurations from the inactive to the active config slot.
 */
@ASN1Null(name = "APPLY")
@ASN1PreparedElement
public class APPLY implements IASN1PreparedElement
{

	/**
	 * ASN.1 NULL type carrying no value. Coder metadata is built once at class load and shared.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(APPLY.class);


	/**
	 * Left empty because there are no fields.
	 */
	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
