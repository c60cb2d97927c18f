/*
 * Splits a raw HyGroup IrDA answer into its first byte, the C-field, and the remaining data bytes,
 * and defines the C-field values that subclasses compare against. Data is cloned on every set and
 * get, so callers never share the stored array. toString prints both parts as hex.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IScanTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Class to handle common task of the HyGroup irda telegram
 * 
 * 
 */
@Keep
public abstract class AbstractHygroupIrdaTelegram implements IScanTelegram {

	public static final byte CFIELD_RESET = (byte) 0x80;
	public static final byte CFIELD_SENDDATA_PRIM = (byte) 0x82;
	public static final byte CFIELD_SENDDATA_SEC = (byte) 0x2;
	public static final byte CFIELDSETUP = (byte) 0x0;
	public static final byte CFIELDSETUP_OLD = (byte) 0x20;

	private byte cField;
	private byte[] data;

	public byte[] getData() {
		return data == null ? null : data.clone();
	}

	public void setData(byte[] data) {
		this.data = data == null ? null : data.clone();
	}

	public byte getCField() {
		return cField;
	}

	public void setCField(byte cField) {
		this.cField = cField;
	}

	/**
	 * Constructor with the communication packet of a
	 * {@link AbstractHygroupIrdaTelegram}
	 * 
	 * @param answer
	 *            The {@link AbstractHygroupIrdaTelegram}
	 */
	public AbstractHygroupIrdaTelegram(byte answer[]) {
		// The answer must hold at least one byte, since index 0 is read before any length check.
		setCField(answer[0]);
		// Takes every byte after the C-field; a one-byte answer leaves empty data, not null.
		setData(ArrayUtils.subarray(answer, 1, answer.length));
	}

	@Override
	public final String toString() {
		return "CField: " + HexString.getString(new byte[] { getCField() }) + "\nData: "
				+ HexString.getString(getData());
	}
}
