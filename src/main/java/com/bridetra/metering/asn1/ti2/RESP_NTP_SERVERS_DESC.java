/*
 * Boxes a single LIST_DESC value as one ASN.1 type for the org.bn coders, with plain get and set
 * access and nothing to default. The coder learns the layout from the annotations through the
 * class-wide prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_NTP_SERVERS_DESC")
public class RESP_NTP_SERVERS_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_NTP_SERVERS_DESC.class);
	
	// Marked mandatory, with no tag and no default value, so it should be set before this object
	// is encoded.
	@ASN1Element(name = "RESP-NTP-SERVERS-DESC", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private LIST_DESC value;

	public void setValue(LIST_DESC value)
	{
		this.value = value;
	}

	public LIST_DESC getValue()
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
