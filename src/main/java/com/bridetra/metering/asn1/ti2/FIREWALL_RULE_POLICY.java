/*
 * Encodes what a firewall rule does as the ASN.1 ENUMERATED FIREWALL-RULE-POLICY, with the items
 * accept and drop, for the org.bn coder.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: what a firewall rule does with matching traffic.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "FIREWALL-RULE-POLICY")
public class FIREWALL_RULE_POLICY implements IASN1PreparedElement {

	public enum EnumType {
		@ASN1EnumItem(name = "accept", hasTag = true, tag = 0)
		accept,
		/**
		 * accept is tag 0 and drop is tag 1. Here the Java names match the ASN.1 names exactly.
		 */
		@ASN1EnumItem(name = "drop", hasTag = true, tag = 1)
		drop;
	}

	/**
	 * Created once for the class and returned by getPreparedData to every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FIREWALL_RULE_POLICY.class);

	/**
	 * value stays null until it is set, because initWithDefaults chooses no default policy.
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
