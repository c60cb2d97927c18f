/*
 * Boxes a single REC_FILTER_LIST_DESC value as one ASN.1 type for the org.bn coders. It offers
 * plain get and set access, and initWithDefaults leaves the value alone. The coder reads the
 * layout from the annotations through the class-wide prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_REC_FILTERS_DESC")
public class RESP_REC_FILTERS_DESC implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_REC_FILTERS_DESC.class);
	
	// Mandatory, with no tag and no default, so set it before encoding.
	@ASN1Element(name = "RESP-REC-FILTERS-DESC", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private REC_FILTER_LIST_DESC value;

	public void setValue(REC_FILTER_LIST_DESC value)
	{
		this.value = value;
	}

	public REC_FILTER_LIST_DESC getValue()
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
