/*
 * Wraps a UINT16 as the boxed ASN.1 type ALARM_MASK, so the coder writes the inner value directly
 * in its place.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> ALARM_MASK<p>
 * 16 bit alarm mask.
 */
@ASN1BoxedType(name = "ALARM_MASK")
@ASN1PreparedElement
public class ALARM_MASK implements IASN1PreparedElement
{

	/**
	 * Shared by all instances and built once from the annotations.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ALARM_MASK.class);

	/**
	 * Untagged and mandatory, with no default; it stays null until setValue is called.
	 */
	@ASN1Element(name = "ALARM-MASK", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	private UINT16 value;

	public void setValue(final UINT16 value)
	{
		this.value = value;
	}

	public UINT16 getValue()
	{
		return value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
