/*
 * Boxes an ASN.1 OCTET STRING of at most 9 bytes that can be set from a raw byte array or from a
 * BitString.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1OctetString;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.BitString;

@ASN1BoxedType ( name = "DEVICE_ID" )
@ASN1PreparedElement
public class DEVICE_ID implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DEVICE_ID.class);
	
	
	@ASN1OctetString( name = "DEVICE-ID" )
	@ASN1SizeConstraint ( max = 9L )
	private byte[]
								value = null;
	

	public DEVICE_ID () {
	}
	
	
	public DEVICE_ID (byte[] value) {
		this.value = value;
	}
	
	
	public DEVICE_ID (BitString value) {
		setValue(value);
	}
	
	
									// Getter and Setter methods
	
	public void setValue (byte[] value) {
		this.value = value;
	}
	
	
	
	// Keeps only the BitString's byte array, not its bit count, and throws NullPointerException if
	// btStr is null.
	public void setValue (BitString btStr) {
		this.value = btStr.getValue();
	}
	
	
	public byte[] getValue()
	{
		return value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}
    
	
	
}
