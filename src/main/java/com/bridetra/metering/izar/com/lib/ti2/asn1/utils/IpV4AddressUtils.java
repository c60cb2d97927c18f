/*
 * Static helpers that join a collection of UINT8 octets into a dotted string and parse a dotted
 * string into a four-byte array. The writer joins whatever octets it gets without checking their
 * count. The parser demands exactly four decimal parts, each in 0..255, and reports every failure
 * as UnsupportedEncodingException.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.UINT8;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

/**
 * Converts IPv4 addresses between the dotted text form (xxx.xxx.xxx.xxx) and the octets of the
 * ASN.1 IP4_ADDRESS.
 */
public final class IpV4AddressUtils {

	private static final int OCTETS = 4;
	private static final int MAX_OCTET = 255;

	private IpV4AddressUtils() {
		// utility class
	}

	/**
	 * @param octets The octets of the address.
	 * @return The address in the form xxx.xxx.xxx.xxx, or "" when there are no octets.
	 */
	public static String convByteArray2HumanReadableAddress(final Collection<UINT8> octets) {
		final StringBuilder result = new StringBuilder();
		if (octets != null) {
			for (final UINT8 octet : octets) {
				// A dot goes before every octet except the first, so three octets would give
				// "10.0.1".
				if (result.length() > 0) {
					result.append('.');
				}
				result.append(octet.getValue());
			}
		}
		return result.toString();
	}

	/**
	 * @param address The address in the form xxx.xxx.xxx.xxx.
	 * @return The four octets of the address.
	 * @throws UnsupportedEncodingException If the text is not a dotted IPv4 address.
	 */
	public static byte[] convHumanReadableAddress2ByteArray(final String address)
			throws UnsupportedEncodingException {
		if (address == null) {
			throw new UnsupportedEncodingException("No IPv4 address given.");
		}
		// Limit -1 keeps trailing empty parts, so "1.2.3.4." splits into five parts and fails the
		// count check instead of passing as four.
		final String[] parts = address.trim().split("\\.", -1);
		if (parts.length != OCTETS) {
			throw new UnsupportedEncodingException("Not an IPv4 address: " + address);
		}
		final byte[] result = new byte[OCTETS];
		for (int i = 0; i < OCTETS; i++) {
			final int value;
			try {
				// Only the ends of the whole string are trimmed, so an inner part such as " 2"
				// fails to parse here.
				value = Integer.parseInt(parts[i]);
			} catch (final NumberFormatException ex) {
				throw new UnsupportedEncodingException("Not an IPv4 address: " + address);
			}
			if (value < 0 || value > MAX_OCTET) {
				throw new UnsupportedEncodingException("Not an IPv4 address: " + address);
			}
			// The cast keeps the low eight bits, so 200 becomes the signed byte -56; readers mask
			// with 0xFF to get 200 back.
			result[i] = (byte) value;
		}
		return result;
	}
}
