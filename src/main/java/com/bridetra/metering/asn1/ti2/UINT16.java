/*
 * Boxed ASN.1 INTEGER held in a nullable Integer, with a value range declared on the field for the
 * BinaryNotes coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "UINT16" )
@ASN1PreparedElement
public class UINT16 implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UINT16.class);
	


		// setValue and the constructor store any Integer, including null or negative numbers; the
		// range annotation is left to the coders and is not checked here.
		@ASN1Integer( name = "UINT16" )
		@ASN1ValueRangeConstraint ( min=0L,max=65536L )
		private Integer value;

    
        
    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

	
	/**
	 * Create a new UINT16 with given value
	 * 
	 * @param value of <code>UINT16</code> element.
	 */
	public UINT16(Integer value) {
		// Stores the given Integer as is, while the empty constructor leaves value null.
		this.value = value;
	}
	
	/**
	 * Create a empty new UINT16
	 */
	public UINT16() {
		
	}
	
	
	public  void initWithDefaults() {
		}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
