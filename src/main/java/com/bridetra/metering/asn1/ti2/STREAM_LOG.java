/*
 * Wraps a single Boolean as the boxed ASN.1 type named STREAM-LOG. The value can be passed to the
 * constructor or set later; the no-argument constructor leaves it null.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType( name = "STREAM_LOG" )
@ASN1PreparedElement
public class STREAM_LOG implements IASN1PreparedElement {
	public void initWithDefaults() {

	}

	public STREAM_LOG() {
		this.value = null;
	}
	
	public STREAM_LOG(Boolean value) {
		this.value = null;
		this.value = value;
	}
	
	public void setValue(Boolean value) {
		this.value = value;
	}

	public Boolean getValue() {
		return value;
	}

	/**
	 * Shared by every instance and built when the class loads.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(STREAM_LOG.class);

	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	@ASN1Boolean( name = "STREAM-LOG" )
	private Boolean value = null;
}
