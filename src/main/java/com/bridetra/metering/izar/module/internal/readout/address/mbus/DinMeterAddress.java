package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M-Bus meter identification in DIN format. The uid consists of the letter "I", the one character medium index, the
 * three letter manufacturer id, the two hex digit version, the eight hex digit fabrication number and the three digit
 * sub-unit number.
 */
public class DinMeterAddress extends MeterAddress {
	/**
	 * Unique identifying of a IZAR DIN address (without sub-device)
	 */
	public static final EnumDmIdentificationAddressType DIN_ADDRESS_TYPE = EnumDmIdentificationAddressType.DIN;

	/**
	 * Accepts an optional leading "Z", then "I", one medium character (hex digit or "-"), three
	 * letters of manufacturer id, two hex digits of version, eight hex digits of fabrication
	 * number and three decimal digits of sub-unit number. These are groups 1 to 5.
	 */
	private static final Pattern PATTERN = Pattern
			.compile("^Z?I([0-9A-Fa-f-]{1})([a-zA-Z]{3})([0-9A-Fa-f]{2})([0-9A-Fa-f]{8})([0-9]{3})$");

	/**
	 * the m-bus secondary address (serial number, manufacturer, version and type)
	 */
	private MbusSecondaryAddress mbusSecondaryAddress;

	/**
	 * the one character medium index: 1, 4, 5, 6, 7, 8, 9, E, F or - (unknown)
	 */
	private final String obisCategory;

	private final Manufacturer manufacturer;

	/**
	 * the version byte, written as 2 hex digits in the uid
	 */
	private final byte version;

	/**
	 * the fabrication number, it consists of exactly eight hex digits.
	 */
	private final String meterNumber;

	/**
	 * Medium, manufacturer, version and fabrication number without the leading "I" and sub-unit,
	 * always 1+3+2+8 = 14 characters.
	 */
	private final String dkeNumber;

	/**
	 * Called by fromUid only after the pattern matched. Leaves mbusSecondaryAddress null, so
	 * isValid checks the parsed fields instead.
	 */
	private DinMeterAddress(String uid) {
		super(DIN_ADDRESS_TYPE);
		Objects.requireNonNull(uid);
		Matcher matcher = PATTERN.matcher(uid);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Invalid DIN address identifier " + uid);
		}
		obisCategory = matcher.group(1);
		String manufacturerIdAsString = matcher.group(2);
		byte[] manufactorerCode = Manufacturer.getManufacturer(manufacturerIdAsString);
		manufacturer = new Manufacturer(manufactorerCode);
		String hex = matcher.group(3);
		// Two hex digits give 0..255; the byte cast wraps values above 127, e.g. "FF" becomes -1,
		// which isValid compares with (byte) 0xFF.
		version = (byte) Integer.parseInt(hex, 16);
		meterNumber = matcher.group(4);
		// Keeps the manufacturer letters and version digits exactly as written in the uid,
		// including their case.
		dkeNumber = obisCategory + manufacturerIdAsString + hex + meterNumber;
		// The uid is stored as given, with any leading "Z" and its sub-unit digits.
		setUid(uid);
	}

	public DinMeterAddress(MbusSecondaryAddress mbusSecondaryAddress) {
		super(DIN_ADDRESS_TYPE);
		this.mbusSecondaryAddress = Objects.requireNonNull(mbusSecondaryAddress);
		obisCategory = mbusDeviceTypeToObisCategory(mbusSecondaryAddress.getType());
		manufacturer = mbusSecondaryAddress.getManufacturer();
		String manufacturerIdAsString = manufacturer.getManufacturerId();
		version = (byte) (mbusSecondaryAddress.getVersion() & 0xFF);
		String hex = HexString.getHumanReadableString(new byte[] { version });
		meterNumber = HexString.getString(mbusSecondaryAddress.getSerialNumberMsbFirst());
		dkeNumber = obisCategory + manufacturerIdAsString + hex + meterNumber;
		// A uid built here never has the "Z" prefix and its sub-unit digits are always "000".
		setUid("I" + obisCategory + manufacturerIdAsString + hex + meterNumber + "000");
	}

	public DinMeterAddress(DinMeterAddress meterAddress) {
		super(DIN_ADDRESS_TYPE);
		// When present, the copy gets a new secondary address object, so it does not share that
		// reference with the source.
		MbusSecondaryAddress source = meterAddress.getMbusSecondaryAddress();
		mbusSecondaryAddress = null == source ? null : new MbusSecondaryAddress(source);
		obisCategory = meterAddress.obisCategory;
		manufacturer = null == mbusSecondaryAddress ? meterAddress.manufacturer
				: mbusSecondaryAddress.getManufacturer();
		version = meterAddress.version;
		meterNumber = meterAddress.meterNumber;
		dkeNumber = meterAddress.dkeNumber;
		setUid(meterAddress.getUid());
	}

	/**
	 * Null throws NullPointerException and a non-matching uid throws IllegalArgumentException.
	 * Three decimal digits give a sub-unit number of 0..999.
	 */
	public static MeterAddress fromUid(String uid) {
		Objects.requireNonNull(uid);
		Matcher matcher = PATTERN.matcher(uid);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Invalid DIN address identifier " + uid);
		}
		DinMeterAddress meterAddress = new DinMeterAddress(uid);
		int subDeviceUnitNumber = Integer.parseInt(matcher.group(5));
		return MeterAddress.determineAddressBasedOnSubUnitNumber(uid, meterAddress, subDeviceUnitNumber);
	}

	/**
	 * map the M-Bus device type to the one character medium index
	 *
	 * @param mbusDeviceType Meter Bus Device Type
	 * @return expected meter index
	 */
	public static String mbusDeviceTypeToObisCategory(byte mbusDeviceType) {
		String obisCategory;

		// All listed types lie in 0..63. Any other value, including every negative byte, yields
		// "-".
		switch (mbusDeviceType) {
		case 0:
		case 1:
		case 5:
		case 9:
		case 15:
		case 20:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 32:
		case 33:
		case 37:
		case 40:
		case 41:
		case 42:
			obisCategory = "F";
			break;
		case 2:
			obisCategory = "1";
			break;
		case 3:
			obisCategory = "7";
			break;
		case 4:
		case 12:
		case 13:
			obisCategory = "6";
			break;
		case 6:
		case 21:
		case 23:
			obisCategory = "9";
			break;
		case 7:
		case 22:
			obisCategory = "8";
			break;
		case 8:
			obisCategory = "4";
			break;
		case 10:
		case 11:
			obisCategory = "5";
			break;
		case 14:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
			obisCategory = "E";
			break;
		default:
			obisCategory = "-";
			break;
		}
		return obisCategory;
	}

	public MbusSecondaryAddress getMbusSecondaryAddress() {
		return mbusSecondaryAddress;
	}

	public Manufacturer getManufacturer() {
		return manufacturer;
	}

	/**
	 * the 1 digit index character indicating the type of medium
	 *
	 * @return the index
	 */
	public String getObisCategory() {
		return obisCategory;
	}

	public String getDkeNumber() {
		return dkeNumber;
	}

	/**
	 * the 8 digit fabrication number
	 *
	 * @return the fabrication number
	 */
	@Override
	public String getMeterNumber() {
		return meterNumber;
	}

	/**
	 * the version byte
	 *
	 * @return the version
	 */
	public byte getVersion() {
		return version;
	}

	@Override
	public Identifiable duplicate() {
		return new DinMeterAddress(this);
	}

	@Override
	public boolean isValid() {
		// For addresses built from a secondary address, only its validity counts and the field
		// checks below are skipped.
		if (null != mbusSecondaryAddress) {
			return mbusSecondaryAddress.isValid();
		}
		boolean valid = true;
		if (null != manufacturer) {
			if (manufacturer.isAddressFieldManufacturerSpecific()) {
				valid = false;
			}
			if (manufacturer.isWildcarded()) {
				valid = false;
			}
		}
		// Version 0xFF is rejected.
		if (version == (byte) 0xFF) {
			valid = false;
		}
		return valid;
	}
}
