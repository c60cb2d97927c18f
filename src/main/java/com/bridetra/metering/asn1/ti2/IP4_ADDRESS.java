/*
 * Holds an address value as an ASN.1 SEQUENCE OF UINT8 with at most four items, boxed for the
 * org.bn coders. Callers either pass a whole collection or call initValue and then add one item at
 * a time. The list is null until one of those happens, and the shared static prepared data is what
 * the coder reads.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "IP4_ADDRESS" )
@ASN1PreparedElement
public class IP4_ADDRESS implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(IP4_ADDRESS.class);
	
	// The ASN.1 name uses a hyphen while the Java class uses an underscore, because Java
	// identifiers cannot contain hyphens.
	@ASN1SequenceOf(name = "IP4-ADDRESS", isSetOf = false)
	@ASN1SizeConstraint(max = 4)
	private Collection<UINT8> value = null;

	public IP4_ADDRESS () {
	}

	public IP4_ADDRESS (Collection<UINT8> value) {
		setValue(value);
	}

	public void setValue(Collection<UINT8> value) {
		this.value = value;
	}

	public Collection<UINT8> getValue() {
		return this.value;
	}

	public void initValue() {
		this.setValue(new LinkedList<com.bridetra.metering.asn1.ti2.UINT8>());
	}

	// Throws NullPointerException if no list has been set yet. For example, a four-item value is
	// built with initValue followed by four add calls.
	public void add(UINT8 item) {
		this.value.add(item);
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
