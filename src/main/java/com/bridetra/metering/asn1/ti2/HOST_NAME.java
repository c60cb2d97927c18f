/*
 * Wraps one UTF8_STRING as the boxed ASN.1 type HOST_NAME, whose single element HOST-NAME carries
 * a declared range constraint of 0 to 500.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "HOST_NAME" )
public class HOST_NAME  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(HOST_NAME.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // Not optional and untagged; the bounds sit only in the annotation, since setValue stores any
    // reference, null included, without checking.
    @ASN1Element ( name = "HOST-NAME", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    @ASN1ValueRangeConstraint (
        max = 500, min = 0
    )
    private UTF8_STRING value;

    public void setValue(UTF8_STRING value) {
        this.value = value;
    }

    public UTF8_STRING getValue() {
        return value;
    }


	// No default is set, so value stays null until setValue is called.
	@Override
	public void initWithDefaults() {
	}

}
