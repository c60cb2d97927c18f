/*
 * Gives the org.bn coder the ASN.1 ENUMERATED CONNECTION-TYPE, with the two items ftp and sftp,
 * through annotations and prepared data built once for the class.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * ENUMERATED: the transfer protocol of a data import or export.
 * Each item is encoded as its position, starting at 0; the integer form holds that number.
 */
@ASN1PreparedElement
@ASN1Enum(name = "CONNECTION-TYPE")
public class CONNECTION_TYPE implements IASN1PreparedElement {

	public enum EnumType {
		@ASN1EnumItem(name = "ftp", hasTag = true, tag = 0)
		ftp,
		/**
		 * sftp carries tag 1 and ftp carries tag 0, so a new item needs a tag that is not yet in
		 * use.
		 */
		@ASN1EnumItem(name = "sftp", hasTag = true, tag = 1)
		sftp;
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CONNECTION_TYPE.class);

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

	/**
	 * There is nothing to default here, so a fresh instance keeps value and integerForm null until
	 * they are set.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
