/*
 * Boxes a DATA_EXPORT_LIST_DESC as a response type. hasTag is false, so the coder emits only the
 * inner value, with no wrapping tag.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_DATA_EXPORTS_DESC" )
public class RESP_DATA_EXPORTS_DESC implements IASN1PreparedElement
{

    // A required element that starts null, so set it before encoding.
    @ASN1Element ( name = "RESP-DATA-EXPORTS-DESC" , isOptional = false , hasTag = false , hasDefaultValue = false)
    private DATA_EXPORT_LIST_DESC value = null;


    public void setValue (DATA_EXPORT_LIST_DESC value) {
        this.value = value;
    }

    public DATA_EXPORT_LIST_DESC getValue () {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Shared prepared metadata, built once from the annotations at class load.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DATA_EXPORTS_DESC.class);
}
