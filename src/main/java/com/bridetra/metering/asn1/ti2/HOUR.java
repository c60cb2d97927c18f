/*
 * Boxes a single UINT32 as the ASN.1 type HOUR, which, unlike HOUR_OF_DAY, declares no range
 * constraint of its own.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "HOUR" )
public class HOUR  implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(HOUR.class);

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}



    // Mandatory and untagged; it stays null until setValue is called, since initWithDefaults sets
    // nothing.
    @ASN1Element ( name = "HOUR", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    private UINT32 value;

    public void setValue(UINT32 value) {
        this.value = value;
    }

    public UINT32 getValue() {
        return value;
    }


	@Override
	public void initWithDefaults() {
	}

}
