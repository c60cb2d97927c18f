/*
 * Boxes an ASN.1 SEQUENCE OF REC_FILTER_OBJECTS_TYP1 so the coder can handle the ordered list as
 * one element. The list is held in value, which starts null when the no-argument constructor is
 * used.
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
@ASN1BoxedType ( name = "REC_FILTER_OBJECTS_TYP1_DESC" )
public class REC_FILTER_OBJECTS_TYP1_DESC implements IASN1PreparedElement
{

    @ASN1SequenceOf( name = "REC-FILTER-OBJECTS-TYP1-DESC", isSetOf = false )
    private Collection<REC_FILTER_OBJECTS_TYP1> value = null;
    
    public REC_FILTER_OBJECTS_TYP1_DESC() {
    }

    public REC_FILTER_OBJECTS_TYP1_DESC( Collection<REC_FILTER_OBJECTS_TYP1> value ) {
        this.setValue( value );
    }

    public void setValue( Collection<REC_FILTER_OBJECTS_TYP1> value ) {
        this.value = value;
    }

    public Collection<REC_FILTER_OBJECTS_TYP1> getValue() {
        return this.value;
    }

	/**
	 * Initializes 'value' field of SEQUENCE OF data type by new LinkedList
	 */
	public void initValue() {
		// Replaces any list already held, so items added earlier are dropped.
		this.setValue( new LinkedList<REC_FILTER_OBJECTS_TYP1 >() );
	}
	
	// Appends to the current list, so value must first be set by initValue, setValue or the
	// collection constructor. On a fresh default-constructed instance value is null, and this call
	// throws NullPointerException.
	public void add( REC_FILTER_OBJECTS_TYP1 item) {
		this.value.add( item );
	}
	

    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_OBJECTS_TYP1_DESC.class);
}
