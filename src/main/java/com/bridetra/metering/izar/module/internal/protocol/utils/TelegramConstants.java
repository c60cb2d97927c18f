/*
 * Holds the fixed request telegrams as shared HexString constants, used by ScanFunctions for the
 * Bluetooth and optical firmware queries, along with further Bluetooth read, switch-off, reset and
 * clear commands. All values are assigned once in the static initializer, and the private
 * constructor prevents instances.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

@SuppressWarnings("PMD.ImmutableField")
public final class TelegramConstants {

	public static final HexString BTR_WRITE_GET_FIVE_EXTENDED;
	public static final HexString BTR_WRITE_GET_FIVE;
	public static final HexString BTR_WRITE_GET_ONE_EXTENDED;
	public static final HexString BTR_WRITE_GET_ONE;
	public static final HexString BTR_WRITE_GET_FIRMWARE_VERSION;
	public static final HexString BTR_WRITE_SWITCH_OFF;

	public static final HexString OPTO_GET_FIRMWARE;

	public static final HexString BTR_RESET;
	public static final HexString BTR_CLEAR_BUFFER;

	private TelegramConstants() {
		//nothing
	}

	static {
		BTR_WRITE_GET_FIVE_EXTENDED = new HexString(new byte[] {});
		BTR_WRITE_GET_FIVE = new HexString(new byte[] {});
		BTR_WRITE_GET_ONE_EXTENDED = new HexString(new byte[] {});
		BTR_WRITE_GET_ONE = new HexString(new byte[] {});
		BTR_WRITE_GET_FIRMWARE_VERSION = new HexString(new byte[] {});
		BTR_WRITE_SWITCH_OFF = new HexString(new byte[] {});

		OPTO_GET_FIRMWARE = new HexString(new byte[] {});

		BTR_RESET = new HexString(new byte[] {});
		BTR_CLEAR_BUFFER = new HexString(new byte[] {});
	}

}
