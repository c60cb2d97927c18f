/*
 * Holds one value of the ASN.1 main network interface enumeration for the org.bn coders. The
 * annotations on EnumType tie each constant to its ASN.1 name and tag, and the coders use the
 * class-wide metadata that getPreparedData returns.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: the network interface used as the main one.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "MAIN-NETWORK-INTERFACE")
public class MAIN_NETWORK_INTERFACE implements IASN1PreparedElement {

	/**
	 * Constants are declared in tag order 0 to 2, so ordinal() equals the tag; inserting a
	 * constant anywhere but the end shifts both.
	 */
	public enum EnumType {
		@ASN1EnumItem(name = "lan-interface-main", hasTag = true, tag = 0)
		lan_interface_main,
		@ASN1EnumItem(name = "wlan-interface-main", hasTag = true, tag = 1)
		wlan_interface_main,
		@ASN1EnumItem(name = "cell-modem-interface-main", hasTag = true, tag = 2)
		cell_modem_interface_main;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MAIN_NETWORK_INTERFACE.class);

	private EnumType value;

	/**
	 * Kept apart from value: setting one never updates the other, so a caller filling both must
	 * keep them consistent, e.g. wlan_interface_main with 1.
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
