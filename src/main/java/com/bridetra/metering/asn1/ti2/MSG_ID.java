/*
 * Boxes an OCTET STRING as MSG_ID, with an annotated range of 0 to 100. The bytes arrive either
 * directly or from a BitString. A byte array passed in is stored by reference, so later changes
 * the caller makes to it still show through.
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

@ASN1BoxedType ( name = "MSG_ID" )
@ASN1PreparedElement
public class MSG_ID implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
			MSG_ID.class);

	@ASN1OctetString ( name = "MSG-ID" ) // OCTET STRING
	@ASN1ValueRangeConstraint ( min = 0 ,max = 100 )
	private byte[] value = null;
	
	public MSG_ID () {
		super();
	}
	
	public MSG_ID (byte[] value) {
		super();
		
		this.value = null;
		this.value = value;
	}
	
	
	// Unlike the byte[] constructor, this one goes through setValue, which dereferences the
	// argument, so a null BitString throws NullPointerException.
	public MSG_ID (BitString value) {
		super();
		
		this.value = null;
		setValue(value);
	}
		
	public void setValue(byte[] value) {
		this.value = value;
	}
	
	public void setValue(BitString value) {
		this.value = value.getValue();
	}

	// Returns the held array itself rather than a copy, so writes to it change this object's
	// content.
	public byte[] getValue() {
		return this.value;
	}

	public void initWithDefaults() {
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
