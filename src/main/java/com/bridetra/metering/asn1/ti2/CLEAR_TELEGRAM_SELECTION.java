/*
 * Models the empty ASN.1 NULL type CLEAR-TELEGRAM-SELECTION, which carries no fields.
 */
package com.bridetra.metering.asn1.ti2;

@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Null(name = "CLEAR-TELEGRAM-SELECTION")
public class CLEAR_TELEGRAM_SELECTION implements org.bn.coders.IASN1PreparedElement {
	
	/**
	 * Built once when the class loads and shared by every instance through getPreparedData.
	 */
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(CLEAR_TELEGRAM_SELECTION.class);
	
	public CLEAR_TELEGRAM_SELECTION() {
	}	
	
	@Override
	public void initWithDefaults() {
			
	}
	
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
