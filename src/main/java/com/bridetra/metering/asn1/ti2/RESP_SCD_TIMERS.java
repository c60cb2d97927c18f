/*
 * Wraps an ordered list of SCD_TIMER_LIST_ITEM elements as one boxed ASN.1 type for the org.bn
 * coders. The list is null until it is supplied through the constructor or setValue, or until
 * initValue creates an empty LinkedList for add to fill. The annotation layout is read once into
 * the shared prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_SCD_TIMERS")
public class RESP_SCD_TIMERS implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SCD_TIMERS.class);
	
	// isSetOf = false makes this a SEQUENCE OF, so the order of the elements is part of the value.
	@ASN1SequenceOf(name = "RESP-SCD-TIMERS", isSetOf = false)
	private java.util.Collection<SCD_TIMER_LIST_ITEM > value;

	public RESP_SCD_TIMERS()
	{
	}
	public RESP_SCD_TIMERS(java.util.Collection<SCD_TIMER_LIST_ITEM > value)
	{
		this.value = null;
		setValue(value);
	}

	public void setValue(java.util.Collection<SCD_TIMER_LIST_ITEM > value)
	{
		this.value = value;
	}

    
	public java.util.Collection<SCD_TIMER_LIST_ITEM > getValue()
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

	public void initValue()
	{
		setValue(new java.util.LinkedList<SCD_TIMER_LIST_ITEM >());
	}

	// Throws NullPointerException unless initValue or setValue has supplied a collection first.
	public void add(SCD_TIMER_LIST_ITEM element)
	{
		this.value.add(element);
	}
}
