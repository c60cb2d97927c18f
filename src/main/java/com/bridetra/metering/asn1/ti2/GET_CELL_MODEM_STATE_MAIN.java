/*
 * Represents the ASN.1 NULL type GET-CELL-MODEM-STATE-MAIN. Without fields, its presence is its
 * entire content, and the coder uses metadata built once when the class loads.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Null( name = "GET-CELL-MODEM-STATE-MAIN" )
@ASN1PreparedElement
public class GET_CELL_MODEM_STATE_MAIN implements IASN1PreparedElement {

   

	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GET_CELL_MODEM_STATE_MAIN.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
