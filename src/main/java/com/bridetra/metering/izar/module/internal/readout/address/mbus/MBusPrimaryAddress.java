package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;

/**
 * Class for M-Bus primary meter address. (the A-Field)
 *
 */
public final class MBusPrimaryAddress extends MeterAddress {
	/**
	 * Holds the single A-field byte.
	 */
	private final byte[] bytes = new byte[1];

	/**
	 * build the primary address based on the uid (not the meter address), which is the unique identifier of this meter.
	 * <p>
	 * If the address is parseable, the address was bounded based on string [1;3] to integer( string[1;3] => value)
	 * else returns 0 instead
	 *
	 * @param uid uid of the meter (not the meter address, which could be part of this string)
	 */
	public MBusPrimaryAddress(String uid) {
		super(EnumDmIdentificationAddressType.PRIMARY);
		try {
			// Reads the three characters after the first as a decimal number, e.g. "012" gives 12.
			// Values above 255 wrap by the cast, e.g. "300" gives 44. Only non-numeric text falls
			// back to 0. A uid shorter than four characters throws
			// StringIndexOutOfBoundsException.
			this.bytes[0] = (byte) Integer.parseInt(uid.substring(1, 4));
		} catch (NumberFormatException e) {
			bytes[0] = 0;
		}
		setUid(uid);
	}

	public static MBusPrimaryAddress fromUid(String identifier) {
		return new MBusPrimaryAddress(identifier);
	}

	public MBusPrimaryAddress(byte primaryAddress) {
		super(EnumDmIdentificationAddressType.PRIMARY);
		// This constructor sets no uid.
		this.bytes[0] = primaryAddress;
	}

	public byte getAField() {
		return this.bytes[0];
	}

	@Override
	public String getMeterNumber() {
		byte[] meterNumberBuffer = new byte[1];
		meterNumberBuffer[0] = getAField();
		HexString meterId = new HexString(meterNumberBuffer);
		return meterId.toString();
	}
}
