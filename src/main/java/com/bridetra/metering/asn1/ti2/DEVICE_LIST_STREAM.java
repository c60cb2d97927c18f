/*
 * Pairs stream information with a single device entry in an ASN.1 SEQUENCE; both elements are
 * required and are tagged 0 and 1.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "DEVICE_LIST_STREAM", isSet = false )
public class DEVICE_LIST_STREAM implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DEVICE_LIST_STREAM.class);
	
	
	@ASN1Element ( name = "streaming-information", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
	private STREAM_INFO
								streaming_information = null;
	
	
	@ASN1Element ( name = "device", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
	private DEVICE_LIST_ITEM
								device = null;
	

	public DEVICE_LIST_STREAM () {
	}
	
	
									// Getter and Setter methods
	
	public STREAM_INFO getStreaming_information () {
		return streaming_information;
	}
	
	
	
	// Neither setter checks for null, and there are no is...Present methods because both elements
	// are mandatory.
	public void setStreaming_information (STREAM_INFO value) {
		this.streaming_information = value;
	}
	
	
	public DEVICE_LIST_ITEM getDevice () {
		return device;
	}
	
	
	
	public void setDevice (DEVICE_LIST_ITEM value) {
		this.device = value;
	}
	
	
	
	
	public IASN1PreparedElementData getPreparedData () {
		return preparedData;
	}
	
	@Override
	public void initWithDefaults() {
	}
    
	
	
}
