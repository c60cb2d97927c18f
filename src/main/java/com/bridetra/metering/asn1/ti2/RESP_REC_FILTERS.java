/*
 * Wraps an ordered list of REC_FILTER_LIST_ITEM elements as one boxed ASN.1 type for the org.bn
 * coders. The list begins null. It gets filled either by handing a collection to the constructor
 * or to setValue, or by calling initValue and then adding elements one at a time. The layout comes
 * from the annotations through the shared prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_REC_FILTERS")
public class RESP_REC_FILTERS implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_REC_FILTERS.class);
	
	@ASN1SequenceOf(name = "RESP-REC-FILTERS", isSetOf = false)
	private java.util.Collection<REC_FILTER_LIST_ITEM > value;

	public RESP_REC_FILTERS()
	{
	}
	public RESP_REC_FILTERS(java.util.Collection<REC_FILTER_LIST_ITEM > value)
	{
		this.value = null;
		setValue(value);
	}

	public void setValue(java.util.Collection<REC_FILTER_LIST_ITEM > value)
	{
		this.value = value;
	}

    
	public java.util.Collection<REC_FILTER_LIST_ITEM > getValue()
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

	// Replaces any current list with a new empty LinkedList, which keeps elements in the order add
	// inserts them.
	public void initValue()
	{
		setValue(new java.util.LinkedList<REC_FILTER_LIST_ITEM >());
	}

	// Throws NullPointerException unless initValue or setValue has run first.
	public void add(REC_FILTER_LIST_ITEM element)
	{
		this.value.add(element);
	}
}
