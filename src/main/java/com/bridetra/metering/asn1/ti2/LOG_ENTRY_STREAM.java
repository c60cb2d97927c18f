/*
 * Pairs one LOG_ENTRY with a STREAM_INFO as the LOG_ENTRY_STREAM sequence, so a log record travels
 * together with its streaming information. Both members are mandatory, tagged 0 and 1, and start
 * as null. The coders reach them through the annotations and the cached prepared data.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "LOG_ENTRY_STREAM", isSet = false )
public class LOG_ENTRY_STREAM implements IASN1PreparedElement {
	
    // The ASN.1 name uses hyphens while the Java field uses underscores, and the annotation name
    // is what links the two.
    @ASN1Element ( name = "streaming-information", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private STREAM_INFO streaming_information;
    
    @ASN1Element ( name = "data", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private LOG_ENTRY data;
    
    public LOG_ENTRY_STREAM () {
        this.streaming_information = null;
        this.data = null;
    }
    
    public STREAM_INFO getStreaming_information() {
        return this.streaming_information;
    }

    public void setStreaming_information(STREAM_INFO value) {
        this.streaming_information = value;
    }
    
    public LOG_ENTRY getData() {
        return this.data;
    }

    public void setData(LOG_ENTRY value) {
        this.data = value;
    }
    

    // There is nothing to initialise, since neither member has a default.
    public void initWithDefaults() {
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOG_ENTRY_STREAM.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
