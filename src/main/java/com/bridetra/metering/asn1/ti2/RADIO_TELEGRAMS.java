/*
 * Boxes a SEQUENCE OF TAGGED_TELEGRAM as a named type and keeps the collection in its single value
 * field. Both constructors start with value set to null, so add throws NullPointerException until
 * initValue or setValue supplies a collection. initValue installs an empty LinkedList and replaces
 * any earlier list. The static prepared data gives the BinaryNotes coder the layout.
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

@ASN1BoxedType ( name = "RADIO_TELEGRAMS" )
@ASN1PreparedElement
public class RADIO_TELEGRAMS implements IASN1PreparedElement {
	

    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RADIO_TELEGRAMS.class);

        
    @ASN1SequenceOf( name = "RADIO-TELEGRAMS" , isSetOf = false)
    private Collection< TAGGED_TELEGRAM > value;
    
	
	public RADIO_TELEGRAMS() {
		this.value = null;
	}
	
	
	public RADIO_TELEGRAMS( Collection<TAGGED_TELEGRAM> value ) {
		this.value = null;
		this.setValue( value );
	}
	
	
	public void setValue( Collection<TAGGED_TELEGRAM> value ) {
		this.value = value;
	}
	
	
	public Collection<TAGGED_TELEGRAM> getValue() {
		return value;
	}
		    
	
	// Discards any existing list, so call it once before a run of add calls, not between them.
	public void initValue() {
		this.setValue( new LinkedList<TAGGED_TELEGRAM>() );
	}
	
	
	public void add( TAGGED_TELEGRAM item ) {
		this.value.add( item );
	}
    
    
	@Override
	public void initWithDefaults() {
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
