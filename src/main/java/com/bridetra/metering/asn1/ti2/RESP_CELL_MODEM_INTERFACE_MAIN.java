/*
 * Boxes a CELL_MODEM_INTERFACE as a response type. Because hasTag is false, the wrapper adds no
 * tag of its own and encodes exactly as the inner value.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_CELL_MODEM_INTERFACE_MAIN" )
public class RESP_CELL_MODEM_INTERFACE_MAIN implements IASN1PreparedElement
{

    // Required, so it must be set before encoding; it starts null.
    @ASN1Element ( name = "RESP-CELL-MODEM-INTERFACE-MAIN" , isOptional = false , hasTag = false , hasDefaultValue = false)
    private CELL_MODEM_INTERFACE value = null;


    public void setValue (CELL_MODEM_INTERFACE value) {
        this.value = value;
    }

    public CELL_MODEM_INTERFACE getValue () {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Coder metadata is built once from this class's annotations when the class loads, then shared
    // by all instances through getPreparedData.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_CELL_MODEM_INTERFACE_MAIN.class);
}
