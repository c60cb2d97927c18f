/*
 * Wraps an ordered list of PROXY_SERVER_LIST_ITEM elements as one boxed ASN.1 type for the org.bn
 * coders. The list is null until a collection is supplied through the constructor or setValue, or
 * until initValue creates an empty LinkedList that add then fills. The layout comes from the
 * annotations, read once into the shared prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_PROXY_SERVERS")
public class RESP_PROXY_SERVERS implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_PROXY_SERVERS.class);
	
	@ASN1SequenceOf(name = "RESP-PROXY-SERVERS", isSetOf = false)
	private java.util.Collection<PROXY_SERVER_LIST_ITEM > value;

	public RESP_PROXY_SERVERS()
	{
	}
	// Stores the caller's collection itself; later changes the caller makes to it show up in this
	// object.
	public RESP_PROXY_SERVERS(java.util.Collection<PROXY_SERVER_LIST_ITEM > value)
	{
		this.value = null;
		setValue(value);
	}

	public void setValue(java.util.Collection<PROXY_SERVER_LIST_ITEM > value)
	{
		this.value = value;
	}

    
	public java.util.Collection<PROXY_SERVER_LIST_ITEM > getValue()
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
		setValue(new java.util.LinkedList<PROXY_SERVER_LIST_ITEM >());
	}

	// Throws NullPointerException unless initValue or setValue has supplied a collection first.
	public void add(PROXY_SERVER_LIST_ITEM element)
	{
		this.value.add(element);
	}
}
