/*
 * Checks that IpV4AddressUtils converts dotted IPv4 text to four octets and a list of UINT8 back
 * to text. It also checks that malformed or null text is rejected with
 * UnsupportedEncodingException.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bridetra.metering.asn1.ti2.UINT8;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IpV4AddressUtilsTest {

	@Test
	public void addressRoundTrip() throws Exception {
		final byte[] octets = IpV4AddressUtils.convHumanReadableAddress2ByteArray("192.168.0.254");
		// Octets above 127 come back as negative bytes, so the expected array casts 192, 168 and
		// 254 to byte.
		assertArrayEquals(new byte[] { (byte) 192, (byte) 168, 0, (byte) 254 }, octets);

		final List<UINT8> asn1 = new ArrayList<>();
		for (final byte octet : octets) {
			// Masking with 0xFF turns each signed byte back into the range 0 to 255 before it is
			// wrapped as UINT8. For example, (byte) 192 is -64 and becomes 192 again.
			asn1.add(new UINT8(octet & 0xFF));
		}
		assertEquals("192.168.0.254", IpV4AddressUtils.convByteArray2HumanReadableAddress(asn1));
	}

	@Test
	public void noOctetsGiveEmptyText() {
		// Null and an empty list both give an empty string rather than an exception.
		assertEquals("", IpV4AddressUtils.convByteArray2HumanReadableAddress(null));
		assertEquals("", IpV4AddressUtils.convByteArray2HumanReadableAddress(Collections.emptyList()));
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void threePartsAreRejected() throws Exception {
		// Only three parts; exactly four are accepted.
		IpV4AddressUtils.convHumanReadableAddress2ByteArray("10.0.1");
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void octetAbove255IsRejected() throws Exception {
		// 256 does not fit in an octet, so each part is held to the range 0 to 255.
		IpV4AddressUtils.convHumanReadableAddress2ByteArray("10.0.1.256");
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void textIsRejected() throws Exception {
		// There are four parts, but they are not numbers, so the part count alone is not enough.
		IpV4AddressUtils.convHumanReadableAddress2ByteArray("host.example.org.x");
	}

	@Test(expected = UnsupportedEncodingException.class)
	public void nullIsRejected() throws Exception {
		IpV4AddressUtils.convHumanReadableAddress2ByteArray(null);
	}
}
