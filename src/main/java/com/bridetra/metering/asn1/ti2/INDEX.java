/*
 * Boxes an Integer as the ASN.1 type INDEX with a declared range of 0 to 100000.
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
@ASN1BoxedType ( name = "INDEX" )
public class INDEX  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(INDEX.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // The upper bound 100000 fits easily in an Integer; neither the constructor nor setValue
    // checks it, so an out-of-range value such as -1 is kept unchanged.
    @ASN1Integer(
        name = "INDEX"
    )
    @ASN1ValueRangeConstraint (
        max = 100000L, min = 0L
    )
    private Integer value;

    // Leaves value null until setValue is called.
    public INDEX() {

    }

    public INDEX(Integer value) {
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
