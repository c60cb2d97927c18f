/*
 * Boxes a byte array as an ASN.1 OCTET STRING, filled either from raw bytes or from the bytes of
 * an org.bn BitString.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1OctetString;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.BitString;

/**
 * <b>Common class:</b> BINARY_STRING<p>
 * Binary data encoded as octet string, can be built from a {@link BitString}.
 */
@ASN1BoxedType(name = "BINARY_STRING")
@ASN1PreparedElement
public class BINARY_STRING implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(BINARY_STRING.class);

	/**
	 * The declared range of 0 to 10000 travels with the field for the coder; the setters do not
	 * check it.
	 */
	@ASN1OctetString(name = "BINARY-STRING" )
	@ASN1ValueRangeConstraint( min = 0, max = 10000 )
	private byte[] value = null;

	public BINARY_STRING ()
	{
		value = null;
	}
	
	/**
	 * Delegates to setValue(BitString), so a null argument throws NullPointerException.
	 */
	public BINARY_STRING ( final BitString value )
	{
		this.value = null;
		setValue (value);
	}

	
	/**
	 * Keeps the given array itself, so later changes to that array show up here.
	 */
	public BINARY_STRING (final byte[] value)
	{
		this.value = value;
	}

	public void setValue(final byte[] value)
	{
		this.value = value;
	}

	public void setValue(final BitString value)
	{
		this.value = value .getValue() ;
	}
	
	public byte[] getValue()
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
