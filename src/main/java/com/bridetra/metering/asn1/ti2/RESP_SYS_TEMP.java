/*
 * Wraps an ASN.1 SEQUENCE OF SYSTEM_TEMPERATURE as a boxed type. The collection is filled either
 * by calling initValue and then add for each item, or by handing over a whole collection through
 * the second constructor or setValue; coders then encode it.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1BoxedType( name = "RESP_SYS_TEMP")
public class RESP_SYS_TEMP implements IASN1PreparedElement {
	/**
	 * Starts as null. Setting isSetOf to false encodes the collection as an ordered SEQUENCE OF
	 * rather than a SET OF.
	 */
	@ASN1SequenceOf( name = "RESP-SYS-TEMP", isSetOf = false )
    private java.util.Collection<SYSTEM_TEMPERATURE> value = null;
	
	public RESP_SYS_TEMP() {
		setValue(null);
	}
	
	/**
	 * The caller's collection is kept by reference and not copied, so later changes the caller
	 * makes to it show up in this object.
	 */
	public RESP_SYS_TEMP(java.util.Collection<SYSTEM_TEMPERATURE> value) {
		this.value = null;
        setValue(value);
	}
	
	public void setValue(java.util.Collection<SYSTEM_TEMPERATURE> value) {
        this.value = value;
    }
        
    public java.util.Collection<SYSTEM_TEMPERATURE> getValue() {
        return value;
    }
    
    /**
     * Replaces whatever collection was held with a new empty LinkedList, which discards any items
     * added earlier.
     */
    public void initValue() {
        setValue(new java.util.LinkedList<SYSTEM_TEMPERATURE>());
    }
    
    /**
     * Needs a non-null collection first. After the no-argument constructor alone, value is null
     * and this call throws NullPointerException.
     */
    public void add( SYSTEM_TEMPERATURE item ) {
        value.add(item);
    }
    
    // ---------------------------------------------------------------------
    // Support for Prepared Containers

        private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SYS_TEMP.class);

        @Override
        public IASN1PreparedElementData getPreparedData()
        {
            return preparedData;
        }

        @Override
        public void initWithDefaults() {
    		
    	}

}
