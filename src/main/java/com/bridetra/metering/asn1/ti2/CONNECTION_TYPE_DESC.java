/*
 * Wraps an ordered ASN.1 SEQUENCE OF CONNECTION_TYPE in a single boxed field. The list starts as
 * null, so a caller must first call initValue or pass a collection through setValue or the
 * constructor before add can be used.
 */
package com.bridetra.metering.asn1.ti2;

@org.bn.annotations.ASN1PreparedElement
@org.bn.annotations.ASN1BoxedType ( name = "CONNECTION_TYPE_DESC" )
public class CONNECTION_TYPE_DESC implements org.bn.coders.IASN1PreparedElement {
	
	private static org.bn.coders.IASN1PreparedElementData preparedData = org.bn.CoderFactory.getInstance().newPreparedElementData(CONNECTION_TYPE_DESC.class);
			
	// With isSetOf false this is a SEQUENCE OF, so element order is kept.
	@org.bn.annotations.ASN1SequenceOf (name = "CONNECTION-TYPE-DESC", isSetOf = false )
	private java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE> value = null;
	
	public CONNECTION_TYPE_DESC() {
	}
	
	/**
	 * @param value java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE>
	 */
	public CONNECTION_TYPE_DESC(java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE> value) {
		setValue(value);
	}

	/**
	 * @return java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE>
	 */
	public java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE> getValue() {
		return this.value;
	}
	
	/**
	 * @param value java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE>
	 */
	public void setValue(java.util.Collection<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE> value) {
		// Stores the caller's collection itself, so later changes to that collection show up here.
		this.value = value;
	}
	
	public void initValue() {
		// Replaces any current list with a new empty one, dropping its earlier elements.
		setValue(new java.util.LinkedList<com.bridetra.metering.asn1.ti2.CONNECTION_TYPE>());
	}
	
	public void add(com.bridetra.metering.asn1.ti2.CONNECTION_TYPE element) {
		// Throws NullPointerException if value is still null.
		this.value.add(element);
	}

	// Leaves value unchanged, so a fresh instance keeps a null list.
	@Override
	public void initWithDefaults() {
			
	}
	
	@Override
	public org.bn.coders.IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
