/*
 * Boxes a SEQUENCE OF PACKAGE_TYPE as a named type. The list is null until a caller supplies one
 * through the constructor or setValue, or creates an empty one with initValue. The add method only
 * appends to that existing list.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "PACKAGE_TYPE_DESC" )
public class PACKAGE_TYPE_DESC	implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
			PACKAGE_TYPE_DESC.class);

	@ASN1SequenceOf ( name = "PACKAGE-TYPE-DESC", isSetOf = false)
	private Collection<PACKAGE_TYPE> value = null	;
	
	public PACKAGE_TYPE_DESC () {
		super();

	}
	
	public PACKAGE_TYPE_DESC (Collection<PACKAGE_TYPE>  value) {
		super();
		
		// setValue stores the caller's collection itself, so later changes to that collection
		// alter what this object encodes.
		this.value = null;
		setValue(value);
	}
	
	public void setValue(Collection<PACKAGE_TYPE>value) {
		this.value = value;
	}
	
	public Collection<PACKAGE_TYPE> getValue()  {
		return this.value;
	}
		
	// Each call swaps in a new empty LinkedList and drops earlier items.
	public void initValue() {
		setValue(new LinkedList<PACKAGE_TYPE>());
	}
	
	
	// Throws NullPointerException if called before a list exists.
	public void add(PACKAGE_TYPE item) {
		this.value.add(item);
	}
	

	public void initWithDefaults() {
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
