/*
 * Holds one ASN.1 reception filter object of type 1 for the org.bn coders, with tags 0 to 3 in
 * declaration order. The integer form is kept in its own field.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: the object a type 1 reception filter tests.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "REC-FILTER-OBJECTS-TYP1")
public class REC_FILTER_OBJECTS_TYP1 implements IASN1PreparedElement {

	/**
	 * EnumFilterDimension numbers its constants 0 to 3 in the same order: manufacturer pairs with
	 * MANUFACTURER, generation with VERSION, medium with DEVICE_TYPE, and module-telegram-type
	 * with TELEGRAM_TYPE. A change to this order must be made in both.
	 */
	public enum EnumType {
		@ASN1EnumItem(name = "manufacturer", hasTag = true, tag = 0)
		manufacturer,
		@ASN1EnumItem(name = "generation", hasTag = true, tag = 1)
		generation,
		@ASN1EnumItem(name = "medium", hasTag = true, tag = 2)
		medium,
		@ASN1EnumItem(name = "module-telegram-type", hasTag = true, tag = 3)
		module_telegram_type;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(REC_FILTER_OBJECTS_TYP1.class);

	private EnumType value;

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
