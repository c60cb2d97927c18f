/*
 * Java binding of the ASN.1 NULL type GET-SYS-TIME, a value with no fields that the BinaryNotes
 * coders handle.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SYS-TIME")
public class GET_SYS_TIME  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SYS_TIME.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	// No-op: a NULL type has no members to give defaults.
	@Override
	public void initWithDefaults() {
	}

}
