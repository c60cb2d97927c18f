/*
 * Models the ASN.1 SEQUENCE CELL_MODEM_STATE, reporting a connection state under context tag 0 and
 * a signal strength under tag 1. Both are mandatory and start null, so a complete value needs both
 * setters called.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <b>Common class:</b> CELL_MODEM_STATE<p>
 * Cellular modem connection state and signal strength.
 */
@ASN1Sequence(name = "CELL_MODEM_STATE", isSet = false)
@ASN1PreparedElement
public class CELL_MODEM_STATE implements IASN1PreparedElement
{

	/**
	 * Per-class coder metadata from the annotations, built once and returned for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CELL_MODEM_STATE.class);

	/**
	 * Declared before signal, which sets its place in the encoded sequence.
	 */
	@ASN1Element(name = "connection", isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
	private CELL_MODEM_CONNECTION_STATE connection = null;
	public CELL_MODEM_CONNECTION_STATE getConnection() {
		return this.connection;
	}
	public void setConnection(final CELL_MODEM_CONNECTION_STATE value) {
		this.connection = value;
	}

	@ASN1Element(name = "signal", isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
	private SIGNAL_STRENGTH signal = null;
	public SIGNAL_STRENGTH getSignal() {
		return this.signal;
	}
	public void setSignal(final SIGNAL_STRENGTH value) {
		this.signal = value;
	}

	@Override
	public void initWithDefaults() {

	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}


}
