/*
 * Wraps one Integer as the boxed ASN.1 INTEGER LOG_LEVEL for the org.bn coder. It offers both a
 * no-argument constructor and a constructor that takes the value.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * INTEGER holding the numeric id of a log level.
 */
@ASN1BoxedType(name = "LOG_LEVEL")
@ASN1PreparedElement
public class LOG_LEVEL implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOG_LEVEL.class);

	/**
	 * No range annotation is present, so this field accepts any Integer. It stays null after the
	 * no-argument constructor until setValue runs.
	 */
	@ASN1Integer(name = "LOG_LEVEL")
	private Integer value;

	public LOG_LEVEL() {
	}

	public LOG_LEVEL(Integer value) {
		this.value = value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return this.value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
