/*
 * Maps the four cellular modem states to the ASN.1 ENUMERATED CELL-MODEM-CONNECTION-STATE for the
 * org.bn coder. The coder reads the item annotations and the prepared data, which is built once
 * for the class.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: the connection state of the cellular modem.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "CELL-MODEM-CONNECTION-STATE")
public class CELL_MODEM_CONNECTION_STATE implements IASN1PreparedElement {

	public enum EnumType {
		@ASN1EnumItem(name = "connected", hasTag = true, tag = 0)
		connected,
		@ASN1EnumItem(name = "disconnected", hasTag = true, tag = 1)
		disconnected,
		@ASN1EnumItem(name = "pin-failed", hasTag = true, tag = 2)
		pin_failed,
		/**
		 * sim_locked is the last item, with tag 3. The Java names use underscores where the ASN.1
		 * names have hyphens, so pin_failed maps to pin-failed.
		 */
		@ASN1EnumItem(name = "sim-locked", hasTag = true, tag = 3)
		sim_locked;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CELL_MODEM_CONNECTION_STATE.class);

	/**
	 * value and integerForm are separate fields: setValue leaves integerForm as it was, and
	 * setIntegerForm leaves value alone, so nothing in this class keeps the two in step.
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
