/*
 * Boxes a CELL_MODEM_STATE as a response type. No tag is added (hasTag false), so on the wire it
 * is just the inner state value.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_CELL_MODEM_STATE_MAIN" )
public class RESP_CELL_MODEM_STATE_MAIN implements IASN1PreparedElement
{

    // Not optional, and null until setValue is called, so set it before handing the object to an
    // encoder.
    @ASN1Element( name = "RESP-CELL-MODEM-STATE-MAIN" , isOptional =  false , hasTag = false , hasDefaultValue = false )
    private CELL_MODEM_STATE value = null;

    public void setValue( CELL_MODEM_STATE value ) {
        this.value = value;
    }

    public CELL_MODEM_STATE getValue() {
        return this.value;
    }

    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Computed once per class from the annotations and returned for every instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_CELL_MODEM_STATE_MAIN.class);
}
