/*
 * Wraps an ordered list of R36_MOD elements as one boxed ASN.1 type for the org.bn coders. The
 * list is null until it is set through the constructor or setValue, or until initValue creates an
 * empty LinkedList for add to fill. The annotation layout is read once into the shared prepared
 * data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType (name = "RESP_R36_MODS")
public class RESP_R36_MODS implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_R36_MODS.class);
	
	// isSetOf = false maps the list to a SEQUENCE OF rather than a SET OF.
	@ASN1SequenceOf(name = "RESP-R36-MODS", isSetOf = false)
	private java.util.Collection<R36_MOD > value;

	public RESP_R36_MODS()
	{
	}
	public RESP_R36_MODS(java.util.Collection<R36_MOD > value)
	{
		this.value = null;
		setValue(value);
	}

	public void setValue(java.util.Collection<R36_MOD > value)
	{
		this.value = value;
	}

    
	public java.util.Collection<R36_MOD > getValue()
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
		setValue(new java.util.LinkedList<R36_MOD >());
	}

	// Throws NullPointerException unless initValue or setValue has run first.
	public void add(R36_MOD element)
	{
		this.value.add(element);
	}
}
