/*
 * Models the ASN.1 NULL type GET-SYS-TEMP; an instance holds nothing and is encoded from its type
 * annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SYS-TEMP")
public class GET_SYS_TEMP  implements IASN1PreparedElement {
	
	// One prepared-data object serves every instance of this class.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SYS_TEMP.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
