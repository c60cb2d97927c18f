/*
 * Holds one ASN.1 month value for the org.bn coders, with the enum constant and its integer form
 * kept in separate fields. The prepared metadata is built once per class in a static field and
 * returned for every instance.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: a month of the year.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "MONTH-OF-YEAR")
public class MONTH_OF_YEAR implements IASN1PreparedElement {

	/**
	 * Tags run 0 to 11, one below the calendar month number: march has tag 2. A caller starting
	 * from a month number must subtract 1 (3 becomes 2), and one reading a tag must add 1 to get
	 * the calendar month back. The declaration order must stay as is, because ordinal() and tag
	 * agree only while it does.
	 */
	public enum EnumType {
		@ASN1EnumItem(name = "january", hasTag = true, tag = 0)
		january,
		@ASN1EnumItem(name = "february", hasTag = true, tag = 1)
		february,
		@ASN1EnumItem(name = "march", hasTag = true, tag = 2)
		march,
		@ASN1EnumItem(name = "april", hasTag = true, tag = 3)
		april,
		@ASN1EnumItem(name = "may", hasTag = true, tag = 4)
		may,
		@ASN1EnumItem(name = "june", hasTag = true, tag = 5)
		june,
		@ASN1EnumItem(name = "july", hasTag = true, tag = 6)
		july,
		@ASN1EnumItem(name = "august", hasTag = true, tag = 7)
		august,
		@ASN1EnumItem(name = "september", hasTag = true, tag = 8)
		september,
		@ASN1EnumItem(name = "october", hasTag = true, tag = 9)
		october,
		@ASN1EnumItem(name = "november", hasTag = true, tag = 10)
		november,
		@ASN1EnumItem(name = "december", hasTag = true, tag = 11)
		december;
	}

	/**
	 * Static and built once when the class loads, so every instance shares the same metadata;
	 * getPreparedData hands out this one object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MONTH_OF_YEAR.class);

	private EnumType value;

	/**
	 * Independent of value; nothing here derives one from the other, so both must be set by the
	 * caller if both are needed.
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
