/*
 * Holds a boxed Integer that its annotation limits to the range 0 to 59. The constructor and
 * setter store any Integer unchecked, so a value such as 75, or null, is kept as given. Nothing in
 * this class enforces the range.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "MIN_OF_HOUR" )
@ASN1PreparedElement
public class MIN_OF_HOUR	implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
			MIN_OF_HOUR.class);

	@ASN1Integer ( name = "MIN-OF-HOUR" )
	@ASN1ValueRangeConstraint ( min =  0 , max= 59 )
	private Integer value;
	
	public MIN_OF_HOUR () {
		super();

	}
	
	// Stores the argument directly, whether it is null or out of range.
	public MIN_OF_HOUR (Integer value ) {
		super();
		
		this.value = value;
	}
	
	
	public void setValue( Integer value) {
			this.value = value;
	}

	public Integer getValue() {
		return this.value;
	}
	
	public void initWithDefaults() {
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
