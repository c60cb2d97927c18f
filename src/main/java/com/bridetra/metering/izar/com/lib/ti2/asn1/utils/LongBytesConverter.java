/*
 * Converts between byte arrays and non-negative long values: one direction parses the bytes' hex
 * text as a base-16 number, the other packs a value of at most 65535 into two bytes, high byte
 * first.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;

public final class LongBytesConverter {

	private LongBytesConverter() {
		//utility class
	}

	/**
	 * Each hex digit adds its value times 16 to the power of its distance from the end, e.g.
	 * "012C" gives 256 + 32 + 12 = 300; characters outside 0-9, A-F and a-f add nothing.
	 */
	public static long getPositiveLongFromBytes(byte[] b) {
		String hex = HexString.getString(b);
		long l = 0L;
		for (int i = 0; i < hex.length(); i++) {
			int value = 0;
			switch (hex.charAt(i)) {
			case '0':
				value = 0;
				break;
			case '1':
				value = 1;
				break;
			case '2':
				value = 2;
				break;
			case '3':
				value = 3;
				break;
			case '4':
				value = 4;
				break;
			case '5':
				value = 5;
				break;
			case '6':
				value = 6;
				break;
			case '7':
				value = 7;
				break;
			case '8':
				value = 8;
				break;
			case '9':
				value = 9;
				break;
			case 'A':
			case 'a':
				value = 10;
				break;
			case 'B':
			case 'b':
				value = 11;
				break;
			case 'C':
			case 'c':
				value = 12;
				break;
			case 'D':
			case 'd':
				value = 13;
				break;
			case 'E':
			case 'e':
				value = 14;
				break;
			case 'F':
			case 'f':
				value = 15;
				break;
			}
			l += value * ((long) Math.pow(16.0D, hex.length() - 1.0D - i));
		}
		return l;
	}

	/**
	 * Values outside 0..65535 throw IOException; 300 becomes {0x01, 0x2C}, high byte first.
	 */
	public static byte[] getBytesFromPositiveLong(long l) throws IOException {
		if (l > 65535L || l < 0L) {
			throw new IOException();
		}
		byte b0 = (byte) (int) (l & 0xFFL);
		byte b1 = (byte) (int) (l >>> 8 & 0xFFL);
		byte[] b = new byte[2];
		b[0] = b1;
		b[1] = b0;
		return b;
	}
}
