/*
 * Holds one ASN.1 refusal reason for the org.bn coders, as an enum constant plus a separately
 * stored integer form. The coders map each constant to its tag through the EnumType annotations.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: why a request was refused.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "NACK")
public class NACK implements IASN1PreparedElement {

	/**
	 * Nine reasons with tags 0 to 8 in declaration order. other has tag 8, so a received number
	 * above 8 has no constant here. New reasons belong at the end so existing tags keep their
	 * meaning.
	 */
	public enum EnumType {
		@ASN1EnumItem(name = "failed", hasTag = true, tag = 0)
		failed,
		@ASN1EnumItem(name = "not-supported", hasTag = true, tag = 1)
		not_supported,
		@ASN1EnumItem(name = "wrong-params", hasTag = true, tag = 2)
		wrong_params,
		@ASN1EnumItem(name = "out-of-range", hasTag = true, tag = 3)
		out_of_range,
		@ASN1EnumItem(name = "busy", hasTag = true, tag = 4)
		busy,
		@ASN1EnumItem(name = "timeout", hasTag = true, tag = 5)
		timeout,
		@ASN1EnumItem(name = "authentication", hasTag = true, tag = 6)
		authentication,
		@ASN1EnumItem(name = "already-done", hasTag = true, tag = 7)
		already_done,
		@ASN1EnumItem(name = "other", hasTag = true, tag = 8)
		other;
	}

	/**
	 * Created once per class rather than per instance. initWithDefaults sets nothing, so a new
	 * instance leaves value and integerForm null until a setter or the decoder fills them.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(NACK.class);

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
