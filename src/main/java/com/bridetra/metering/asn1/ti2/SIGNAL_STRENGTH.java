/*
 * Pairs a signal strength number with its unit as an ASN.1 SEQUENCE of two mandatory elements, the
 * value at tag 0 and the unit at tag 1. The number alone is stored as INT16, so the unit element
 * is needed to interpret it.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "SIGNAL_STRENGTH", isSet = false )
public class SIGNAL_STRENGTH implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SIGNAL_STRENGTH.class);

	@ASN1Element( name = "value", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private INT16 value 		= null ;
	
	/**
	 * The field is named unit_ with a trailing underscore and the accessors follow that name,
	 * while the ASN.1 element name stays unit.
	 */
	@ASN1Element( name = "unit", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private SIGNAL_STRENGTH_UNITS unit_ 		= null ;

    public INT16 getValue ()  {
        return this.value;
    }

    
    public void setValue (INT16 value) {
        this.value = value;
    }

    public SIGNAL_STRENGTH_UNITS getUnit_ ()  {
        return this.unit_;
    }

    
    public void setUnit_ (SIGNAL_STRENGTH_UNITS value) {
        this.unit_ = value;
    }

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
