package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Utility class for SPDE number parsing from device identifier.
 * </p>
 * 
 */
public final class SpdeParsingUtil {

	/** ATTENTION: This is the meter/device genetation as a decimal - but mapped to its hexadecimal meaning! */
	public static final int SPDE_METER_DEVICE_VERSION = 128; //0x80

	public static final SpdeParsingUtil INSTANCE = new SpdeParsingUtil();

	private boolean parseExtensions = true;

	private SpdeParsingUtil() {
	}

	public boolean isParseExtensions() {
		return parseExtensions;
	}

	public void setParseExtensions(boolean parseExtensions) {
		this.parseExtensions = parseExtensions;
	}

	/**
	 * <p>
	 * Tries to parse the SPDE from the given device address name.
	 * </p>
	 * 
	 * @param deviceUid
	 * The device adress.
	 * @return the parsed {@link String spde}
	 */
	public static String getMeterNumberFromDeviceID(String deviceUid) {

		// Trimmed first, so surrounding whitespace does not shift the fixed character offsets
		// below.
		String devUid = StringUtils.trim(deviceUid);

		if (devUid.startsWith("RSAP")) {

			// For "RSAP" ids, characters 4 to 15 are byte-reversed and combined with this fixed
			// identification value into a SappelPriosAddress.
			byte[] meterIdentificationBCD = HexString.getByteArray("304c");
			byte[] meterNumber;
			String spde = StringUtils.substring(devUid, 4, 16);
			byte[] reverted = HexString.getReverted(new HexString(spde)).getByteArray();
			meterNumber = reverted;
			SappelPriosAddress sappelPriosAddress = new SappelPriosAddress(meterIdentificationBCD, meterNumber);

			devUid = sappelPriosAddress.getSpde();

		} else {
			// no MultiSAP identifier found - assuming 8byte Tx Prios IRDA
			devUid = StringUtils.substring(devUid, 8, 16);
		}

		return devUid;

	}
}
