/*
 * Boxes an Integer as the ASN.1 type HOUR-OF-DAY, constrained to 0 through 23.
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
@ASN1BoxedType ( name = "HOUR_OF_DAY" )
public class HOUR_OF_DAY  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(HOUR_OF_DAY.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // The 0 to 23 range is declared for the coders only; setValue and the constructor accept any
    // Integer, so for example 24 or null is stored as given.
    @ASN1Integer(
        name = "HOUR-OF-DAY"
    )
    @ASN1ValueRangeConstraint (
        max = 23L, min = 0L
    )
    private Integer value;

    // The no-argument form leaves value null, for code that fills it later through setValue.
    public HOUR_OF_DAY() {

    }

    public HOUR_OF_DAY(Integer value) {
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
