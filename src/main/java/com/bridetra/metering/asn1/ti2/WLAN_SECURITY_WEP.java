/*
 * Describes a one-field ASN.1 SEQUENCE holding a WEP password as a UTF8_STRING, annotated so the
 * BinaryNotes coders can encode it through the metadata returned by getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "WLAN_SECURITY_WEP", isSet = false)
public class WLAN_SECURITY_WEP implements IASN1PreparedElement {
	
	/**
	 * Built once per class and shared by every instance, so the coders reuse the same reflected
	 * field metadata.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(WLAN_SECURITY_WEP.class);


	@ASN1Element(name = "password", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false)
    private UTF8_STRING  password = null;
    
    public UTF8_STRING getPassword() {
        return password;
    }

    public void setPassword(UTF8_STRING value) {
        this.password = value;
    }




	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@Override
	public void initWithDefaults() {
	}

}
