/*
 * Boxes an Integer as the ASN.1 type INT32, declared with the range -2147483647 to 2147483647.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "INT32" )
public class INT32  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INT32.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // Both bounds fit in a Java Integer; the setter and constructor store values without checking
    // them, so the range is stated only in this annotation.
    @ASN1Integer(
        name = "INT32"
    )
    @ASN1ValueRangeConstraint (
        max = 2147483647L, min = -2147483647L
    )
    private Integer value;

    // No-argument form; value stays null until set.
    public INT32() {

    }

    public INT32(Integer value) {
        this.value = value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }


	@Override
	public void initWithDefaults() {
	}

}
