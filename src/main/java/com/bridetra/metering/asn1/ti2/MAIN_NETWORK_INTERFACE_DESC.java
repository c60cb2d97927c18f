/*
 * Boxes a SEQUENCE OF MAIN_NETWORK_INTERFACE so the list can travel as its own named ASN.1 type.
 * The list starts as null. Before using add, a caller must either pass a list to the constructor
 * or to setValue, or call initValue to get an empty LinkedList.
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
@ASN1BoxedType ( name = "MAIN_NETWORK_INTERFACE_DESC" )
public class MAIN_NETWORK_INTERFACE_DESC	implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
			MAIN_NETWORK_INTERFACE_DESC.class);

	// Because isSetOf is false, element order counts, and items encode in the order the collection
	// yields them.
	@ASN1SequenceOf ( name = "MAIN-NETWORK-INTERFACE-DESC", isSetOf = false)
	private Collection<MAIN_NETWORK_INTERFACE> value = null	;
	
	public MAIN_NETWORK_INTERFACE_DESC () {
		super();

	}
	
	public MAIN_NETWORK_INTERFACE_DESC (Collection<MAIN_NETWORK_INTERFACE>  value) {
		super();
		
		this.value = null;
		setValue(value);
	}
	
	public void setValue(Collection<MAIN_NETWORK_INTERFACE>value) {
		this.value = value;
	}
	
	public Collection<MAIN_NETWORK_INTERFACE> getValue()  {
		return this.value;
	}
		
	// Replaces any list already held with a fresh empty one, which discards items added earlier.
	public void initValue() {
		setValue(new LinkedList<MAIN_NETWORK_INTERFACE>());
	}
	
	
	// Appends to whatever list is held. If the list is still null, as after the no-argument
	// constructor, this throws NullPointerException, so initValue or setValue must run first.
	public void add(MAIN_NETWORK_INTERFACE item) {
		this.value.add(item);
	}
	

	public void initWithDefaults() {
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
