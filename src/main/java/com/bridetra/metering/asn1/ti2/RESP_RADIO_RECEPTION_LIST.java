/*
 * Boxes a single RADIO_RECEPTION_LIST_STREAM value as one ASN.1 type for the org.bn coders. It
 * offers only get and set access, and initWithDefaults has nothing to fill in. The layout comes
 * from the annotations, read once into prepared data that every instance shares.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_RADIO_RECEPTION_LIST")
public class RESP_RADIO_RECEPTION_LIST implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_RADIO_RECEPTION_LIST.class);
	
	// Mandatory, with no tag and no default value, so it should be set before this object is
	// encoded.
	@ASN1Element(name = "RESP-RADIO-RECEPTION-LIST", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private RADIO_RECEPTION_LIST_STREAM value;

	public void setValue(RADIO_RECEPTION_LIST_STREAM value)
	{
		this.value = value;
	}

	public RADIO_RECEPTION_LIST_STREAM getValue()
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
