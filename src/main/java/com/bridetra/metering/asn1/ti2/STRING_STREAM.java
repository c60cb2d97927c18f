/*
 * Carries one package of streamed text as an ASN.1 SEQUENCE: the STREAM_INFO bookkeeping at tag 0
 * and the text chunk at tag 1, both mandatory. The nested STREAM_INFO holds the last-package flag
 * and the package counts that go with this chunk.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence( name = "STRING_STREAM", isSet = false )
public class STRING_STREAM implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(STRING_STREAM.class);

	/**
	 * Held by reference, so changing the STREAM_INFO after setting it also changes what this
	 * object encodes.
	 */
	@ASN1Element( name = "streaming-information", hasTag = true, tag = 0, isOptional =  false , hasDefaultValue = false )
	private STREAM_INFO streaming_information 		= null ;
	
	@ASN1Element( name = "data", hasTag = true, tag = 1, isOptional =  false , hasDefaultValue = false )
	private UTF8_STRING data 		= null ;
	

	
	public STREAM_INFO getStreaming_information ()  {
		return this.streaming_information;
	}

	
	public void setStreaming_information (STREAM_INFO value) {
		this.streaming_information = value;
	}
	
	public UTF8_STRING getData ()  {
		return this.data;
	}

	
	public void setData (UTF8_STRING value) {
		this.data = value;
	}

	

	
	public void initWithDefaults() {

	}

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
