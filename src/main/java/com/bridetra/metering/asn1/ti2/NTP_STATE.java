/*
 * Wraps a single mandatory Boolean, tagged 0, as the NTP_STATE sequence. The flag is a boxed
 * Boolean that starts as null. Readers must handle null before unboxing it, and writers must set
 * it before encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "NTP_STATE", isSet = false )
public class NTP_STATE implements IASN1PreparedElement {
	
    @ASN1Boolean ( name = "" )
    @ASN1Element ( name = "ntp-active", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private Boolean ntp_active;
    
    public NTP_STATE () {
        this.ntp_active = null;
    }
    
    // Returns null until setNtp_active has run, and unboxing that into a boolean would throw
    // NullPointerException.
    public Boolean getNtp_active() {
        return this.ntp_active;
    }

    public void setNtp_active(Boolean value) {
        this.ntp_active = value;
    }
    

    public void initWithDefaults() {
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(NTP_STATE.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
