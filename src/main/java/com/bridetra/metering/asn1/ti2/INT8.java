/*
 * Boxes a single Integer as the ASN.1 INTEGER type INT8, whose annotation limits it to -128
 * through 127. The value stays null until a constructor or setValue supplies it, and one
 * prepared-data object is shared across all instances for the org.bn coders.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "INT8" )
@ASN1PreparedElement
public class INT8 implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INT8.class);
	
	@ASN1Integer ( name = "INT8" )
	@ASN1ValueRangeConstraint ( min = -128L, max = 127L )
	private Integer value = null;

	public INT8 () {
	}

	public INT8 (Integer value) {
		setValue(value);
	}

	public void setValue(Integer value) {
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
