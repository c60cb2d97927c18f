/*
 * Wraps a single SSID string as a boxed ASN.1 UTF8String so it can be encoded as its own named
 * type; the coders find the string through the annotated value field and the shared prepared
 * metadata.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1String;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "WLAN_SSID")
@ASN1PreparedElement
public class WLAN_SSID
     implements IASN1PreparedElement
{
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(WLAN_SSID.class);

	

	@Override
	public void initWithDefaults() {

	}
    // stringType 12 is the universal tag of UTF8String
    @ASN1String(name = "WLAN-SSID",
    		isUCS = false,
    		stringType = 12)
    private String value;
	
	/**
	 * The no-argument form leaves value null; the one-argument form stores it unchecked.
	 */
	public WLAN_SSID() {
	}
	
    public WLAN_SSID(String value) {
        this.value = value;
    }
     
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
