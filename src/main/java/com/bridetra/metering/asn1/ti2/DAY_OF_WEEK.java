/*
 * Encodes a weekday as the ASN.1 ENUMERATED DAY-OF-WEEK for the org.bn coder, with Monday first.
 * The item annotations give each day its number, and the prepared data is built once for the
 * class.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: a day of the week.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "DAY-OF-WEEK")
public class DAY_OF_WEEK implements IASN1PreparedElement {

	public enum EnumType {
		@ASN1EnumItem(name = "monday", hasTag = true, tag = 0)
		monday,
		@ASN1EnumItem(name = "tuesday", hasTag = true, tag = 1)
		tuesday,
		@ASN1EnumItem(name = "wednesday", hasTag = true, tag = 2)
		wednesday,
		@ASN1EnumItem(name = "thursday", hasTag = true, tag = 3)
		thursday,
		@ASN1EnumItem(name = "friday", hasTag = true, tag = 4)
		friday,
		@ASN1EnumItem(name = "saturday", hasTag = true, tag = 5)
		saturday,
		/**
		 * The tags run from monday at 0 to sunday at 6, so java.time.DayOfWeek.getValue() is
		 * always one higher: FRIDAY gives 5, while its tag here is 4.
		 */
		@ASN1EnumItem(name = "sunday", hasTag = true, tag = 6)
		sunday;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DAY_OF_WEEK.class);

	/**
	 * value stays null when it is not set, because initWithDefaults does not fill it.
	 */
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

	/**
	 * This setter does not change value, so a caller that stores 4 here must also call
	 * setValue(friday) if the two are to agree.
	 */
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
