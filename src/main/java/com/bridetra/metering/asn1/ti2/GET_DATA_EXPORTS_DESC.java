/*
 * Represents the ASN.1 NULL type GET-DATA-EXPORTS-DESC. It holds no fields, so only its presence
 * counts, and its coder metadata is created once at class load and shared by all instances.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Null( name = "GET-DATA-EXPORTS-DESC" )
@ASN1PreparedElement
public class GET_DATA_EXPORTS_DESC implements IASN1PreparedElement {

   

	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_DATA_EXPORTS_DESC.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
