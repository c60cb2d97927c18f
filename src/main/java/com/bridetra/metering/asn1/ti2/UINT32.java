/*
 * Boxed ASN.1 INTEGER held in a nullable Long with no range annotation. A Long holds the whole
 * unsigned 32-bit range up to 4294967295, which an Integer cannot.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "UINT32" )
@ASN1PreparedElement
public class UINT32 implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UINT32.class);
	


		@ASN1Integer( name = "UINT32" )
		private Long value;

    
        
    public void setValue(Long value) {
        this.value = value;
    }

    public Long getValue() {
        return this.value;
    }

	
	/**
	 * Create a new UINT32 with given value
	 * 
	 * @param value of <code>UINT32</code> element.
	 */
	public UINT32(Long value) {
		// Stores the given Long without checks; the empty constructor below leaves value null.
		this.value = value;
	}
	
	/**
	 * Create a empty new UINT32
	 */
	public UINT32() {
		
	}
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
