/*
 * Boxes an Integer as PORT, with an annotated range of 0 to 65535. The constructor and setter
 * store the value as given, so 70000 or null is accepted here and nothing in this class rejects
 * it.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "PORT" )
@ASN1PreparedElement 
public class PORT implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PORT.class);

	@ASN1Integer ( name = "PORT" )
	@ASN1ValueRangeConstraint ( min = 0, max = 65535)
	private Integer value;

	public PORT() {
		super();
	}

	// The final modifier only stops the parameter being reassigned inside the method, and the
	// Integer itself is stored unchanged.
	public PORT(final Integer value) {
		super();
		this.value = value;
	}

	public void setValue(final Integer value) {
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
