/*
 * Wraps an ASN.1 SEQUENCE OF UINT32 named INT64 as a boxed type that the org.bn coders encode and
 * decode through its annotations. The sequence is limited to at most two items. The element list
 * is null until the constructor, setValue or initValue supplies one, and add appends to whichever
 * list is held.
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

@ASN1BoxedType ( name = "INT64" )
@ASN1PreparedElement
public class INT64 implements IASN1PreparedElement {
	
	// Built once when the class loads and shared by every instance; getPreparedData hands it to
	// the coder.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INT64.class);
	
	@ASN1SequenceOf(name = "INT64", isSetOf = false)
	@ASN1SizeConstraint(max = 2)
	private Collection<UINT32> value = null;

	public INT64 () {
	}

	public INT64 (Collection<UINT32> value) {
		setValue(value);
	}

	public void setValue(Collection<UINT32> value) {
		this.value = value;
	}

	public Collection<UINT32> getValue() {
		return this.value;
	}

	public void initValue() {
		this.setValue(new LinkedList<com.bridetra.metering.asn1.ti2.UINT32>());
	}

	// Call initValue or setValue first, because the list starts as null and this would throw
	// NullPointerException. A third item goes beyond the size constraint declared on the field.
	public void add(UINT32 item) {
		this.value.add(item);
	}
	

	public void initWithDefaults() {
		
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
