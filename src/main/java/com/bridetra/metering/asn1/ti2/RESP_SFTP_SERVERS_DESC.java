/*
 * Boxes a single SFTP_SERVER_LIST_DESC value as one ASN.1 type for the org.bn coders. It offers
 * only get and set access, and there are no defaults to apply. The coder takes the layout from the
 * annotations through prepared data built once per class.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_SFTP_SERVERS_DESC")
public class RESP_SFTP_SERVERS_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SFTP_SERVERS_DESC.class);
	
	// Mandatory, with no tag and no default, so it should be set before this object is encoded.
	@ASN1Element(name = "RESP-SFTP-SERVERS-DESC", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private SFTP_SERVER_LIST_DESC value;

	public void setValue(SFTP_SERVER_LIST_DESC value)
	{
		this.value = value;
	}

	public SFTP_SERVER_LIST_DESC getValue()
	{
		return this.value;
	}

	@Override
	public void initWithDefaults()
	{
	}

	@Override
	public IASN1PreparedElementData getPreparedData() 
	{
		return preparedData;
	}

}
