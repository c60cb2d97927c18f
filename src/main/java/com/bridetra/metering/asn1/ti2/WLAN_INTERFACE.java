/*
 * Wireless interface settings as an ASN.1 SEQUENCE of three mandatory elements: the SSID under tag
 * 0, the security choice under tag 1 and network settings of type LAN_INTERFACE under tag 2. The
 * getters and setters only read and write fields that start as null, so each should be set before
 * the object is encoded.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "WLAN_INTERFACE", isSet = false )
public class WLAN_INTERFACE implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(WLAN_INTERFACE.class);
	



		@ASN1Element ( name = "ssid", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		private WLAN_SSID ssid = null;

		// Explicit tagging is needed because WLAN_SECURITY is a CHOICE, and ASN.1 allows no
		// implicit tag on a CHOICE, which has no tag of its own to replace; tag 1 wraps whichever
		// alternative is selected.
		@ASN1Element ( name = "security", isOptional =  false , hasTag =  true , isImplicitTag = false , tag = 1, hasDefaultValue =  false )
		private WLAN_SECURITY security = null;

		// Also explicitly tagged, so tag 2 wraps the LAN_INTERFACE encoding instead of replacing
		// its own outer tag.
		@ASN1Element ( name = "network-settings", isOptional =  false , hasTag =  true , isImplicitTag = false , tag = 2, hasDefaultValue =  false )
		private LAN_INTERFACE network_settings = null;


    public WLAN_SSID getSsid() {
        return this.ssid;
    }

			

    
    
    public void setSsid(WLAN_SSID value) {
        this.ssid = value;
    }

        
    public WLAN_SECURITY getSecurity() {
        return this.security;
    }

			

    
    
    public void setSecurity(WLAN_SECURITY value) {
        this.security = value;
    }

        
    public LAN_INTERFACE getNetwork_settings() {
        return this.network_settings;
    }

			

    
    
    public void setNetwork_settings(LAN_INTERFACE value) {
        this.network_settings = value;
    }

        
    public  void initWithDefaults() {
        }
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
