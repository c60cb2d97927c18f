/*
 * Pairs an INDEX with a HOST_NAME as one entry of the NTP_SERVER_LIST_ITEM sequence. The two
 * members are tagged 0 and 1 and both are mandatory. The type only holds data: both fields start
 * as null and must be set before encoding.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "NTP_SERVER_LIST_ITEM", isSet = false )
public class NTP_SERVER_LIST_ITEM implements IASN1PreparedElement {
	
    @ASN1Element ( name = "index", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private INDEX index;
    
    @ASN1Element ( name = "server", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private HOST_NAME server;
    
    // These explicit nulls match the field defaults, and the object cannot be encoded until both
    // setters have run.
    public NTP_SERVER_LIST_ITEM () {
        this.index = null;
        this.server = null;
    }
    
    public INDEX getIndex() {
        return this.index;
    }

    public void setIndex(INDEX value) {
        this.index = value;
    }
    
    public HOST_NAME getServer() {
        return this.server;
    }

    public void setServer(HOST_NAME value) {
        this.server = value;
    }
    

    // Empty because neither member declares a default value.
    public void initWithDefaults() {
    }

    // Created once at class initialisation and shared by all instances, so the annotations are
    // scanned only once.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(NTP_SERVER_LIST_ITEM.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
