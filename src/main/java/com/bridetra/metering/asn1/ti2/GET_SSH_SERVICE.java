/*
 * Defines the empty ASN.1 NULL type GET-SSH-SERVICE for the BinaryNotes coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SSH-SERVICE")
public class GET_SSH_SERVICE  implements IASN1PreparedElement {
	
	// Static, so preparation happens once per class rather than for each instance.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SSH_SERVICE.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	// Left empty since there are no fields to initialise.
	@Override
	public void initWithDefaults() {
	}

}
