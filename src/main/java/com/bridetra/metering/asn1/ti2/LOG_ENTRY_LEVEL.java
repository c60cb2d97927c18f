/*
 * Encodes the level of a log entry as the ASN.1 ENUMERATED LOG-ENTRY-LEVEL, with the three items
 * error, warning and info, for the org.bn coder.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: the level of a log entry. Each item is encoded as the numeric id that LOG_LEVEL
 * carries for the same level (the syslog severities of the device's levels); the integer form
 * holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "LOG-ENTRY-LEVEL")
public class LOG_ENTRY_LEVEL implements IASN1PreparedElement {

	public enum EnumType {
		/**
		 * error is the first item, yet it carries tag 3 rather than 0.
		 */
		@ASN1EnumItem(name = "error", hasTag = true, tag = 3)
		error,
		@ASN1EnumItem(name = "warning", hasTag = true, tag = 4)
		warning,
		/**
		 * The tags skip 5 and stop at 6, so they are not positions: info is the third item but
		 * carries 6, and no item carries 5.
		 */
		@ASN1EnumItem(name = "info", hasTag = true, tag = 6)
		info;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LOG_ENTRY_LEVEL.class);

	private EnumType value;

	/**
	 * setValue(info) leaves this field untouched, so a caller that wants 6 here has to set it as
	 * well.
	 */
	private Integer integerForm;

	public EnumType getValue() {
		return this.value;
	}

	public void setValue(EnumType value) {
		this.value = value;
	}

	public Integer getIntegerForm() {
		return this.integerForm;
	}

	public void setIntegerForm(Integer value) {
		this.integerForm = value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
