/*
 * Boxes a DEVICE_LIST_STREAM as the devices response. With hasTag false, it is encoded as the
 * inner stream value alone.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_DEVICES" )
public class RESP_DEVICES implements IASN1PreparedElement
{

    // A required element that starts null; set it before encoding.
    @ASN1Element ( name = "RESP-DEVICES" , isOptional = false , hasTag = false , hasDefaultValue = false)
    private DEVICE_LIST_STREAM value = null;


    public void setValue (DEVICE_LIST_STREAM value) {
        this.value = value;
    }

    public DEVICE_LIST_STREAM getValue () {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Computed once from the annotations and returned for every instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DEVICES.class);
}
