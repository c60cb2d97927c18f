/*
 * Boxed ASN.1 INTEGER declared in the range 0 to 255 and stored in a nullable Integer.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "UINT8" )
@ASN1PreparedElement
public class UINT8 implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UINT8.class);
	


		// The range is declared for the coders only; setValue and the constructor accept any
		// Integer, such as 300 or null, without checking.
		@ASN1Integer( name = "UINT8" )
		@ASN1ValueRangeConstraint ( min=0L,max=255L )
		private Integer value;

    
        
    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

	
	/**
	 * Create a new UINT8 with given value
	 * 
	 * @param value of <code>UINT8</code> element.
	 */
	public UINT8(Integer value) {
		// Stores the given Integer unchecked, so new UINT8(7) holds 7; the empty constructor
		// leaves value null.
		this.value = value;
	}
	
	/**
	 * Create a empty new UINT8
	 */
	public UINT8() {
		
	}
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
