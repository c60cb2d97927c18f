/*
 * Boxes an ASN.1 SEQUENCE OF DATA_IMPORT_LIST_ITEM as a response, so the coder handles the ordered
 * list as one element. value stays null after the no-argument constructor.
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
@ASN1BoxedType ( name = "RESP_DATA_IMPORTS" )
public class RESP_DATA_IMPORTS implements IASN1PreparedElement
{

    @ASN1SequenceOf( name = "RESP-DATA-IMPORTS", isSetOf = false )
    private Collection<DATA_IMPORT_LIST_ITEM> value = null;
    
    public RESP_DATA_IMPORTS() {
    }

    public RESP_DATA_IMPORTS( Collection<DATA_IMPORT_LIST_ITEM> value ) {
        this.setValue( value );
    }

    public void setValue( Collection<DATA_IMPORT_LIST_ITEM> value ) {
        this.value = value;
    }

    public Collection<DATA_IMPORT_LIST_ITEM> getValue() {
        return this.value;
    }

	/**
	 * Initializes 'value' field of SEQUENCE OF data type by new LinkedList
	 */
	public void initValue() {
		// Sets a fresh empty list, replacing any list already held and losing its items.
		this.setValue( new LinkedList<DATA_IMPORT_LIST_ITEM >() );
	}
	
	// Appends to the list already held, so value must first be set by initValue, setValue or the
	// collection constructor. Otherwise this throws NullPointerException.
	public void add( DATA_IMPORT_LIST_ITEM item) {
		this.value.add( item );
	}
	

    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DATA_IMPORTS.class);
}
