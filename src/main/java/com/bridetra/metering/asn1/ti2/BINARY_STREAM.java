/*
 * Models the ASN.1 SEQUENCE BINARY_STREAM, pairing streaming information under context tag 0 with
 * a BINARY_STRING payload under tag 1. Both elements are mandatory and stay null until their
 * setters run.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> BINARY_STREAM<p>
 * Stream or segment of a binary stream.
 */
@ASN1Sequence(name = "BINARY_STREAM", isSet = false)
@ASN1PreparedElement
public class BINARY_STREAM implements IASN1PreparedElement
{

	/**
	 * Built once from the annotations and returned for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(BINARY_STREAM.class);

	/**
	 * Declared first, so the coder places it before data in the sequence.
	 */
	@ASN1Element(name = "streaming-information", isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
	private STREAM_INFO streaming_information = null;
	public STREAM_INFO getStreaming_information() {
		return this.streaming_information;
	}
	public void setStreaming_information(final STREAM_INFO value) {
		this.streaming_information = value;
	}

	/**
	 * The payload bytes, wrapped in BINARY_STRING, whose own annotation declares the 0 to 10000
	 * range.
	 */
	@ASN1Element(name = "data", isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
	private BINARY_STRING data = null;
	public BINARY_STRING getData() {
		return this.data;
	}
	public void setData(final BINARY_STRING value) {
		this.data = value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
