/*
 * Java form of the ASN.1 NULL type GET-SFTP-SERVERS, with no fields; encoding relies only on the
 * annotations and the shared prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Null (name = "GET-SFTP-SERVERS")
public class GET_SFTP_SERVERS  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_SFTP_SERVERS.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		// Returns the same static object for every instance.
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
