/*
 * Boxes an UTF8_STRING as the untagged PASSWORD type, with an annotated range of 0 to 20. The
 * class only stores and returns the value and checks neither the bound nor null.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType ( name = "PASSWORD" )
@ASN1PreparedElement
public class PASSWORD	implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
                PASSWORD.class);

    // The field has no initializer and no constructor sets it, so it stays null until setValue
    // runs.
    @ASN1Element ( name = "PASSWORD", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
    @ASN1ValueRangeConstraint ( min= 0 , max= 20 )
    private UTF8_STRING value;
	
    public void setValue( UTF8_STRING value) {
        this.value = value;
    }

    public UTF8_STRING getValue() {
        return this.value;
    }
    
	// Empty because the value has no default.
	public void initWithDefaults() {
	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
