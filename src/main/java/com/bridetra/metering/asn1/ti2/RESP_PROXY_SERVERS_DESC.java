/*
 * Boxes a single PROXY_SERVER_LIST_DESC value as one ASN.1 type for the org.bn coders. It offers
 * only get and set access, and there are no defaults to apply. The coder takes the layout from the
 * annotations through the prepared data, which is built once per class.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_PROXY_SERVERS_DESC")
public class RESP_PROXY_SERVERS_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_PROXY_SERVERS_DESC.class);
	
	// Mandatory, with no tag and no default, so it should be set before encoding.
	@ASN1Element(name = "RESP-PROXY-SERVERS-DESC", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private PROXY_SERVER_LIST_DESC value;

	public void setValue(PROXY_SERVER_LIST_DESC value)
	{
		this.value = value;
	}

	public PROXY_SERVER_LIST_DESC getValue()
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
