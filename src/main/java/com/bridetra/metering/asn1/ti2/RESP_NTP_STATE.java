/*
 * Boxes a single NTP_STATE value as one ASN.1 type for the org.bn coders. It offers plain get and
 * set access, and initWithDefaults has nothing to fill in. The layout comes from the annotations,
 * read once into the class-wide prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_NTP_STATE")
public class RESP_NTP_STATE implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_NTP_STATE.class);
	
	// Mandatory, untagged and without a default, so set it before encoding.
	@ASN1Element(name = "RESP-NTP-STATE", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private NTP_STATE value;

	public void setValue(NTP_STATE value)
	{
		this.value = value;
	}

	public NTP_STATE getValue()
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
