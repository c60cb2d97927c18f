/*
 * Boxes an ASN.1 INTEGER limited to 1 through 31, stored as a nullable Integer.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "DAY_OF_MONTH" )
@ASN1PreparedElement
public class DAY_OF_MONTH implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DAY_OF_MONTH.class);
	
	
	@ASN1Integer( name = "DAY-OF-MONTH" )
	@ASN1ValueRangeConstraint ( min = 1L, max = 31L )
	private Integer
								value;
	

	public DAY_OF_MONTH () {
	}
	
	
	// Same result as calling setValue after the no-argument constructor.
	public DAY_OF_MONTH (Integer value) {
		this.value = value;
	}
	
	
									// Getter and Setter methods
	
	public void setValue ( Integer value) {
		this.value = value;
	}
	
	
	public Integer getValue()
	{
		return value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}
    
	
	
}
