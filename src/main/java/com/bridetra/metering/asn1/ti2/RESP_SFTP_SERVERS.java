/*
 * Wraps an ordered list of SFTP_SERVER_LIST_ITEM elements as one boxed ASN.1 type for the org.bn
 * coders. The list starts null. Callers either pass a collection to the constructor or to
 * setValue, or call initValue and then add elements one at a time. The coder reads the layout from
 * the annotations through the shared prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_SFTP_SERVERS")
public class RESP_SFTP_SERVERS implements IASN1PreparedElement
{
	// Built once for the class and shared by every instance; getPreparedData returns this same
	// object.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SFTP_SERVERS.class);
	
	@ASN1SequenceOf(name = "RESP-SFTP-SERVERS", isSetOf = false)
	private java.util.Collection<SFTP_SERVER_LIST_ITEM > value;

	public RESP_SFTP_SERVERS()
	{
	}
	public RESP_SFTP_SERVERS(java.util.Collection<SFTP_SERVER_LIST_ITEM > value)
	{
		this.value = null;
		setValue(value);
	}

	public void setValue(java.util.Collection<SFTP_SERVER_LIST_ITEM > value)
	{
		this.value = value;
	}

    
	public java.util.Collection<SFTP_SERVER_LIST_ITEM > getValue()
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
		setValue(new java.util.LinkedList<SFTP_SERVER_LIST_ITEM >());
	}

	// Throws NullPointerException unless initValue or setValue has run first.
	public void add(SFTP_SERVER_LIST_ITEM element)
	{
		this.value.add(element);
	}
}
