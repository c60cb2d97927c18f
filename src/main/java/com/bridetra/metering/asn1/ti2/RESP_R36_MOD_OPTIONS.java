/*
 * Boxes a single R36_MOD_OPTIONS value as one ASN.1 type for the org.bn coders, with plain get and
 * set access and nothing to default. The coder learns the layout from the annotations through the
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
@ASN1BoxedType (name = "RESP_R36_MOD_OPTIONS")
public class RESP_R36_MOD_OPTIONS implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_R36_MOD_OPTIONS.class);
	
	// Mandatory, untagged and without a default, so set it before encoding.
	@ASN1Element(name = "RESP-R36-MOD-OPTIONS", isOptional =  false , hasTag =  false, hasDefaultValue =  false)
	private R36_MOD_OPTIONS value;

	public void setValue(R36_MOD_OPTIONS value)
	{
		this.value = value;
	}

	public R36_MOD_OPTIONS getValue()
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
