/*
 * Boxes an Integer as the ASN.1 type INT16 with the declared range -32768 to 32767.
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
@ASN1BoxedType ( name = "INT16" )
public class INT16  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INT16.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // The range matches a signed 16-bit value, but the field is a full Integer: setValue(40000)
    // stores 40000 unchecked, and the bound exists only in this annotation.
    @ASN1Integer(
        name = "INT16"
    )
    @ASN1ValueRangeConstraint (
        max = 32767L, min = -32768L
    )
    private Integer value;

    // Leaves value null until setValue is called.
    public INT16() {

    }

    public INT16(Integer value) {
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
