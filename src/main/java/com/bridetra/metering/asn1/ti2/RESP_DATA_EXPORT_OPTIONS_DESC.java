/*
 * Boxes a DATA_EXPORT_OPTIONS_DESC as a response type. It adds no tag (hasTag false), so the coder
 * writes only the inner value.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_DATA_EXPORT_OPTIONS_DESC" )
public class RESP_DATA_EXPORT_OPTIONS_DESC implements IASN1PreparedElement
{

    // Not optional, and null until set, so populate it before encoding.
    @ASN1Element ( name = "RESP-DATA-EXPORT-OPTIONS-DESC" , isOptional = false , hasTag = false , hasDefaultValue = false)
    private DATA_EXPORT_OPTIONS_DESC value = null;


    public void setValue (DATA_EXPORT_OPTIONS_DESC value) {
        this.value = value;
    }

    public DATA_EXPORT_OPTIONS_DESC getValue () {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    // Prepared metadata for the coder, created once when the class loads and shared by all
    // instances.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_DATA_EXPORT_OPTIONS_DESC.class);
}
