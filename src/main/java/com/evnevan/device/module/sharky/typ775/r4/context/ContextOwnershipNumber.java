/*
 * Maps the ownership number parameter onto device RAM fields and back. The number is kept either
 * as forty single-byte ASCII fields plus a length field, or, when the OWSNMPIDB coding byte is
 * nonzero, read from the NNUM hex string. getValue wraps getRawValue for display and marks the
 * value read-only in the BCD case. setRawValue writes only the ASCII fields and the length,
 * leaving the coding byte untouched, and validateValue keeps its input within forty ASCII
 * characters.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.nio.charset.StandardCharsets;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Context class for Ownership Number. Converts all data into human-readable
 * ascii.
 */
public final class ContextOwnershipNumber {
	/**
	 * The RAM image that every getter and setter here reads and writes; it is filled through the
	 * DeviceInject annotation rather than a constructor, so it stays null until injection has run.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Used only by validateValue for the pure-ASCII check.
	 */
	@Annotations.DeviceInject
	private AsciiHelper asciiHelper;

	// get ownership number in ASCII from raw values
	@Annotations.RawGetter(EnumParameters.OWNERSHIP_NUMBER)
	public String getRawValue() {
		String ret = "";

		// check typeC for ascii or bcd coding
		int type = ramData.getOWSNMPIDB().getTypeC().intValue();

		// Only 0 selects ASCII; any other coding value, not just 1, falls through to the NNUM
		// branch.
		if (type == 0) { //if ascii
			// collect ascii values
			StringBuilder value = new StringBuilder();
			// Fields are appended in index order 0 to 39, so the text comes out reversed, as
			// setRawValue stored it, with the '0' padding at the end.
			value.append(ramData.getOWSNMPID0().getASCIIString());
			value.append(ramData.getOWSNMPID1().getASCIIString());
			value.append(ramData.getOWSNMPID2().getASCIIString());
			value.append(ramData.getOWSNMPID3().getASCIIString());
			value.append(ramData.getOWSNMPID4().getASCIIString());
			value.append(ramData.getOWSNMPID5().getASCIIString());
			value.append(ramData.getOWSNMPID6().getASCIIString());
			value.append(ramData.getOWSNMPID7().getASCIIString());
			value.append(ramData.getOWSNMPID8().getASCIIString());
			value.append(ramData.getOWSNMPID9().getASCIIString());
			value.append(ramData.getOWSNMPID10().getASCIIString());
			value.append(ramData.getOWSNMPID11().getASCIIString());
			value.append(ramData.getOWSNMPID12().getASCIIString());
			value.append(ramData.getOWSNMPID13().getASCIIString());
			value.append(ramData.getOWSNMPID14().getASCIIString());
			value.append(ramData.getOWSNMPID15().getASCIIString());
			value.append(ramData.getOWSNMPID16().getASCIIString());
			value.append(ramData.getOWSNMPID17().getASCIIString());
			value.append(ramData.getOWSNMPID18().getASCIIString());
			value.append(ramData.getOWSNMPID19().getASCIIString());
			value.append(ramData.getOWSNMPID20().getASCIIString());
			value.append(ramData.getOWSNMPID21().getASCIIString());
			value.append(ramData.getOWSNMPID22().getASCIIString());
			value.append(ramData.getOWSNMPID23().getASCIIString());
			value.append(ramData.getOWSNMPID24().getASCIIString());
			value.append(ramData.getOWSNMPID25().getASCIIString());
			value.append(ramData.getOWSNMPID26().getASCIIString());
			value.append(ramData.getOWSNMPID27().getASCIIString());
			value.append(ramData.getOWSNMPID28().getASCIIString());
			value.append(ramData.getOWSNMPID29().getASCIIString());
			value.append(ramData.getOWSNMPID30().getASCIIString());
			value.append(ramData.getOWSNMPID31().getASCIIString());
			value.append(ramData.getOWSNMPID32().getASCIIString());
			value.append(ramData.getOWSNMPID33().getASCIIString());
			value.append(ramData.getOWSNMPID34().getASCIIString());
			value.append(ramData.getOWSNMPID35().getASCIIString());
			value.append(ramData.getOWSNMPID36().getASCIIString());
			value.append(ramData.getOWSNMPID37().getASCIIString());
			value.append(ramData.getOWSNMPID38().getASCIIString());
			value.append(ramData.getOWSNMPID39().getASCIIString());
	
			// cut value by length and reverse
			int size = ramData.getOWSNMPIDL().getTypeC().intValue();
			// Keeps only the stored length and drops the padding; substring throws if the length
			// byte is negative or exceeds the concatenated length. Example: fields "21BA0000..."
			// with length 4 give "21BA", which is reversed to "AB12".
			String cutString = value.substring(0, size);
			ret = new StringBuilder(cutString).reverse().toString();

		} else { //if bcd
			// bcd coded number is taken from NNUM
			HexString temp = ramData.getNNUM();
			// In BCD mode this method ignores the forty ASCII fields and the length entirely.
			ret = temp.toString();
		}

		return ret;
	}

	// set ownership number in ASCII
	@Annotations.RawSetter(EnumParameters.OWNERSHIP_NUMBER)
	private void setRawValue(String s) {
		String value = s;

		// reverse and right pad
		String temp = StringUtils.rightPad(new StringBuffer(value).reverse().toString(), 40, '0');
		// Padding to 40 guarantees that indices 0 to 39 exist for every input validateValue
		// accepts; US_ASCII turns any unmappable character into '?', and validateValue rejects
		// such input.
		byte[] bytes = temp.getBytes(StandardCharsets.US_ASCII);

		// Field 0 receives the last character of the input. Example: "AB12" becomes "21BA"
		// followed by 36 '0' bytes, so field 0 gets '2' and field 3 gets 'A'.
		ramData.setOWSNMPID0(new HexString(new byte[] {bytes[0]}));
		ramData.setOWSNMPID1(new HexString(new byte[] {bytes[1]}));
		ramData.setOWSNMPID2(new HexString(new byte[] {bytes[2]}));
		ramData.setOWSNMPID3(new HexString(new byte[] {bytes[3]}));
		ramData.setOWSNMPID4(new HexString(new byte[] {bytes[4]}));
		ramData.setOWSNMPID5(new HexString(new byte[] {bytes[5]}));
		ramData.setOWSNMPID6(new HexString(new byte[] {bytes[6]}));
		ramData.setOWSNMPID7(new HexString(new byte[] {bytes[7]}));
		ramData.setOWSNMPID8(new HexString(new byte[] {bytes[8]}));
		ramData.setOWSNMPID9(new HexString(new byte[] {bytes[9]}));
		ramData.setOWSNMPID10(new HexString(new byte[] {bytes[10]}));
		ramData.setOWSNMPID11(new HexString(new byte[] {bytes[11]}));
		ramData.setOWSNMPID12(new HexString(new byte[] {bytes[12]}));
		ramData.setOWSNMPID13(new HexString(new byte[] {bytes[13]}));
		ramData.setOWSNMPID14(new HexString(new byte[] {bytes[14]}));
		ramData.setOWSNMPID15(new HexString(new byte[] {bytes[15]}));
		ramData.setOWSNMPID16(new HexString(new byte[] {bytes[16]}));
		ramData.setOWSNMPID17(new HexString(new byte[] {bytes[17]}));
		ramData.setOWSNMPID18(new HexString(new byte[] {bytes[18]}));
		ramData.setOWSNMPID19(new HexString(new byte[] {bytes[19]}));
		ramData.setOWSNMPID20(new HexString(new byte[] {bytes[20]}));
		ramData.setOWSNMPID21(new HexString(new byte[] {bytes[21]}));
		ramData.setOWSNMPID22(new HexString(new byte[] {bytes[22]}));
		ramData.setOWSNMPID23(new HexString(new byte[] {bytes[23]}));
		ramData.setOWSNMPID24(new HexString(new byte[] {bytes[24]}));
		ramData.setOWSNMPID25(new HexString(new byte[] {bytes[25]}));
		ramData.setOWSNMPID26(new HexString(new byte[] {bytes[26]}));
		ramData.setOWSNMPID27(new HexString(new byte[] {bytes[27]}));
		ramData.setOWSNMPID28(new HexString(new byte[] {bytes[28]}));
		ramData.setOWSNMPID29(new HexString(new byte[] {bytes[29]}));
		ramData.setOWSNMPID30(new HexString(new byte[] {bytes[30]}));
		ramData.setOWSNMPID31(new HexString(new byte[] {bytes[31]}));
		ramData.setOWSNMPID32(new HexString(new byte[] {bytes[32]}));
		ramData.setOWSNMPID33(new HexString(new byte[] {bytes[33]}));
		ramData.setOWSNMPID34(new HexString(new byte[] {bytes[34]}));
		ramData.setOWSNMPID35(new HexString(new byte[] {bytes[35]}));
		ramData.setOWSNMPID36(new HexString(new byte[] {bytes[36]}));
		ramData.setOWSNMPID37(new HexString(new byte[] {bytes[37]}));
		ramData.setOWSNMPID38(new HexString(new byte[] {bytes[38]}));
		ramData.setOWSNMPID39(new HexString(new byte[] {bytes[39]}));

		// Stores the unpadded length that getRawValue uses to cut off the padding; OWSNMPIDB is
		// not changed here, so the value reads back as ASCII only if that byte is already 0.
		ramData.setOWSNMPIDL(new HexString(new int[] {value.length()}));
	}

	// get value
	@Annotations.ParameterGetter(EnumParameters.OWNERSHIP_NUMBER)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		// check typeC if bcd is used. String value is read only, when its in bcd
		// format
		int type = ramData.getOWSNMPIDB().getTypeC().intValue();
		// Only coding value 1 makes the value read-only, although getRawValue reads NNUM for every
		// nonzero value.
		parameterValue.setReadOnly(type == 1);

		// The value is refreshed from RAM on each call; the object passed in is modified and
		// returned, not copied.
		parameterValue.setValue(getRawValue());

		return parameterValue;
	}

	// validate value
	@Annotations.RawValidator(EnumParameters.OWNERSHIP_NUMBER)
	public final EnumParameterErrorMessage validateValue(String s) {
		String value = s;

        // Null means the value is accepted. Length and the ASCII check both use the value as
        // given.
        if (value.length() > 40) {//check if value is too long
            // Forty matches the number of OWSNMPID fields setRawValue fills; length is checked
            // first, so 41 non-ASCII characters report OSN_TOO_LONG.
            return EnumParameterErrorMessage.OSN_TOO_LONG;
        } else if (!asciiHelper.isPureAscii(value)) {//check if value contains non ascii characters
            return EnumParameterErrorMessage.OSN_NOT_ASCII;
        } else {//everything is fine
        	// An empty string passes both checks and is accepted.
        	return null;
        }
	}
}
