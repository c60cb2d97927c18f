/*
 * Models the empty ASN.1 NULL type CLEAR-SFTP-SERVERS, which carries no fields.
 */
package com.bridetra.metering.asn1.ti2;

@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1Null(name = "CLEAR-SFTP-SERVERS")
public class CLEAR_SFTP_SERVERS implements org.bn.coders.IASN1PreparedElement {
	
	/**
	 * Built once when the class loads and shared by every instance through getPreparedData.
	 */
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(CLEAR_SFTP_SERVERS.class);
	
	public CLEAR_SFTP_SERVERS() {
	}	
	
	@Override
	public void initWithDefaults() {
			
	}
	
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
