/*
 * Models the ASN.1 CHOICE ABORT, whose only alternative is msg-id under context tag 0; the org.bn
 * coder reads the annotations and the cached prepared data to encode or decode it.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> ABORT<p>
 * Aborts a connection to a central unit.
 */
@ASN1Choice(name = "ABORT")
@ASN1PreparedElement
public class ABORT implements IASN1PreparedElement
{

	/**
	 * Built once per class from the annotations and shared by every instance through
	 * getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ABORT.class);

	@ASN1Element(name = "msg-id", isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
	private MSG_ID msg_id = null;

	public MSG_ID getMsg_id() {
		return this.msg_id;
	}

	/**
	 * Selected simply means non-null, and the public way to choose the alternative is
	 * selectMsg_id.
	 */
	public boolean isMsg_idSelected() {
		return this.msg_id != null;
	}

	private void setMsg_id(MSG_ID value) {
		this.msg_id = value;
	}

	public void selectMsg_id(final MSG_ID value) {
		this.msg_id = value;
	}



	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
