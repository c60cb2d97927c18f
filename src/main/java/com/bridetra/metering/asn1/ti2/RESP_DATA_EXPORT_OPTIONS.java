/*
 * Boxes a DATA_EXPORT_OPTIONS as a response type. With hasTag false, the encoding is exactly that
 * of the inner value.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_DATA_EXPORT_OPTIONS" )
public class RESP_DATA_EXPORT_OPTIONS implements IASN1PreparedElement
{

    // Required and initially null; setValue must run before the object is encoded.
    @ASN1Element ( name = "RESP-DATA-EXPORT-OPTIONS" , isOptional = false , hasTag = false , hasDefaultValue = false)
    private DATA_EXPORT_OPTIONS value = null;


    public void setValue (DATA_EXPORT_OPTIONS value) {
        this.value = value;
    }

    public DATA_EXPORT_OPTIONS getValue () {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Built once from the class annotations and handed to the coder for every instance.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DATA_EXPORT_OPTIONS.class);
}
