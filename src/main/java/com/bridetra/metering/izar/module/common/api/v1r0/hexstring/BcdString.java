package com.bridetra.metering.izar.module.common.api.v1r0.hexstring;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public final class BcdString {

	/* Logger */
	private final static Logger LOG = LoggerFactory.getLogger(BcdString.class);

	/**
	 * <p>
	 * Converts the data of the specified field to a long value. The byte array
	 * is expected to contain a BCD string without leading 0xf0 nibble. If a
	 * trailing 0xf0 nibble is found then a negative sign will be implied. Byte
	 * order is little-endian, i.e. the least significant nibble is the lowest
	 * byte in the array.
	 * </p>
	 * 
	 * @param data
	 *            byte array with BCD string
	 * @param offset
	 *            offset in data array
	 * @param length
	 *            byte array lenght of BCD string
	 * @param signum
	 *            +1 for positive BigInteger sign, -1 for negative sign
	 * @return {@link BigInteger} containing the data of the field
	 * @throws NumberFormatException
	 *             if field contains invalid tetrades or a leading 0xf0 nibble
	 */
	public static BigInteger bigIntegerValue(
			final byte[] data,
			final int offset,
			final int length,
			final int signum)
					throws NumberFormatException {
		int nSign;
		// Data is little-endian, so the last byte of the field holds the most significant digits.
		// Length must be at least 1.
		int nDataIndex = offset + length - 1;

		BigInteger value;

		// A high nibble of 0xF in the top byte marks the value as negative, and only its low
		// nibble counts as a digit. For example, bytes {0x34, 0xF2} with signum 1 give 2*100+34 =
		// 234, negated to -234.
		if ((data[nDataIndex] & 0xf0) == 0xf0) {
			// The 0xF marker inverts the caller's sign, so with signum -1 the result is positive.
			nSign = -signum;
			value = BigInteger.valueOf(BcdString.intValue((byte)(data[nDataIndex] & 0x0f)));
		} else {
			nSign = signum;
			value = BigInteger.valueOf(BcdString.intValue(data[nDataIndex]));
		}

		final BigInteger bigIntegerhundred = BigInteger.valueOf(100L);
		// Walks down toward offset, and each byte adds two decimal digits below the ones so far.
		while (nDataIndex > offset) {
			nDataIndex--;
			value = value.multiply(bigIntegerhundred).add(BigInteger.valueOf(BcdString.intValue(data[nDataIndex])));
		}

		if (nSign < 0) {
			value = value.negate();
		}

		return value;
	}

	/**
	 * <p>
	 * Converts a single byte of data into an integer. The byte array is
	 * expected to contain a BCD number.
	 * </p>
	 * 
	 * @param b
	 *            the byte of the field
	 * @return integer contained in the element
	 * @throws NumberFormatException
	 *             if field contains invalid tetrades
	 */
	private static int intValue(byte b) throws NumberFormatException {
		final int lo = b & 0x0f;
		final int hi = (b & 0xf0) >> 4;

		// Masking keeps both nibbles in 0..15, so only the upper bound can fail. Any nibble above
		// 9 throws NumberFormatException.
		if ((0 <= lo && lo <= 9) && (0 <= hi && hi <= 9)) {
			return (lo + hi * 10);
		}

		if (LOG.isDebugEnabled()) {
			final String sBuilder = new StringBuilder("Invalid tetrade used: ").
					append(String.format("%02X", lo)).
					append(String.format("%02X", hi)).toString();
			LOG.trace(sBuilder);
		}
		
		throw new NumberFormatException();
	}

	/**
	 * <p>
	 * Converts the data of the specified field to a long value. The byte array
	 * is expected to contain a BCD string without leading 0xf0 nibble. If a
	 * trailing 0xf0 nibble is found then a negative sign will be implied. Byte
	 * order is little-endian, i.e. the least significant nibble is the lowest
	 * byte in the array.
	 * 
	 * @param data
	 *            byte array with BCD string
	 * @param offset
	 *            offset in data array
	 * @param length
	 *            byte array length of BCD string
	 * @return long containing the data of the field
	 * @throws NumberFormatException
	 *             if field contains invalid tetrades or a leading 0xf0 nibble
	 */
	public static long longValue(final byte[] data, final int offset, final int length)
			throws NumberFormatException {
		// No overflow check. Up to 9 bytes (18 digits) always fit a long, but longer fields can
		// wrap silently; bigIntegerValue has no such limit.
		int nDataIndex = offset + length - 1;
		long value;
		long signum = 1;

		// Same sign rule as bigIntegerValue. Bytes {0x34, 0xF2} give -234.
		if ((data[nDataIndex] & 0xf0) == 0xf0) {
			signum = -1;
			value = BcdString.intValue((byte)(data[nDataIndex] & 0x0f));
		} else {
			value = BcdString.intValue(data[nDataIndex]);
		}

		while (nDataIndex > offset) {
			nDataIndex--;
			value = value * 100 + BcdString.intValue(data[nDataIndex]);
		}

		return value * signum;
	}

	/**
	 * <b>PRIVATE CONSTRUCTOR</b><br/>
	 * <br/>
	 * 
	 * Please note the constructor is private! The class
	 * could not be instantiated by any way.
	 */
	private BcdString() {
	}

}
