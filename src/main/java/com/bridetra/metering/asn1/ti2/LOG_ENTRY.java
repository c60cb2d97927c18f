/*
 * Models the LOG_ENTRY ASN.1 SEQUENCE as a plain data holder whose annotated fields the
 * BinaryNotes coders read reflectively to encode and decode it. All six members are mandatory, and
 * each carries a context tag from 0 to 5 in declaration order, so a caller must set every one
 * before encoding. The class has no logic of its own beyond getters and setters. The shared
 * prepared metadata is what connects it to the coder.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "LOG_ENTRY", isSet = false )
public class LOG_ENTRY implements IASN1PreparedElement {
	
    // The tag numbers are part of the wire form, so renumbering or reordering these fields changes
    // what a peer must decode.
    @ASN1Element ( name = "timestamp", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private POSIX_TIME timestamp;
    
    @ASN1Element ( name = "level", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private LOG_ENTRY_LEVEL level;
    
    @ASN1Element ( name = "source", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
    private UINT16 source;
    
    @ASN1Element ( name = "domain", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
    private UINT16 domain;
    
    @ASN1Element ( name = "event", isOptional =  false , hasTag =  true, tag = 4, hasDefaultValue =  false )
    private UINT16 event;
    
    @ASN1Element ( name = "message", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
    private UTF8_STRING message;
    
    // Every member starts as null, and none is optional, so all six setters must run before the
    // object goes to an encoder.
    public LOG_ENTRY () {
        this.timestamp = null;
        this.level = null;
        this.source = null;
        this.domain = null;
        this.event = null;
        this.message = null;
    }
    
    public POSIX_TIME getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(POSIX_TIME value) {
        this.timestamp = value;
    }
    
    public LOG_ENTRY_LEVEL getLevel() {
        return this.level;
    }

    public void setLevel(LOG_ENTRY_LEVEL value) {
        this.level = value;
    }
    
    public UINT16 getSource() {
        return this.source;
    }

    public void setSource(UINT16 value) {
        this.source = value;
    }
    
    public UINT16 getDomain() {
        return this.domain;
    }

    public void setDomain(UINT16 value) {
        this.domain = value;
    }
    
    public UINT16 getEvent() {
        return this.event;
    }

    public void setEvent(UINT16 value) {
        this.event = value;
    }
    
    public UTF8_STRING getMessage() {
        return this.message;
    }

    public void setMessage(UTF8_STRING value) {
        this.message = value;
    }
    

    // The body is empty because no member declares a default value, so there is nothing to fill
    // in.
    public void initWithDefaults() {
    }

    // Built once when the class initialises and shared by every instance, so getPreparedData gives
    // the coders this cached description instead of rescanning the annotations on each call.
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOG_ENTRY.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
