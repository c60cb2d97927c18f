package com.bridetra.metering.izar.module.readout.impl.java.mbus.utils;

/**
 * Static final class with CRC calculations.
 *
 */
public final class CrcUtils {
	private static final int POLYNOM = 0x3D65;

  /** Static final class. */
  private CrcUtils() {
    super();
  }

	/**
	 * Method to calculate a CRC16 with one byte.
	 *
	 * @param crc
	 * 		Start CRC.
	 * @param b
	 * 		Byte to add.
	 * @return CRC16 result.
	 */
	public static int crc16(final int crc, final byte b) {
    // Bits above 15 are never cleared here. Only bit 15 is tested, so the low 16 bits stay correct
    // and callers must mask the result.
    int crc16 = crc;
    int newByte = b;
    for (int i = 0; i < 8; i++) {
      // Bit 15 of the CRC is shifted down to bit 7 and compared with the current top data bit. The
      // polynomial is applied only when they differ. Example: start 0 with byte 0x80 differs at
      // the first bit, giving 0x3D65.
      if ((crc16 & 0x8000) >> 8 == (newByte & 0x80)) {
        crc16 = (crc16 << 1);
      } else {
				crc16 = (crc16 << 1) ^ POLYNOM;
      }
      newByte = (newByte << 1);
    }
		return crc16;
	}

	/**
	 * Method to calculate a CRC16 with data bytes.
	 *
	 * @param bytes
	 * 		Input data.
	 * @param offset
	 * 		Start offset.
	 * @param length
	 * 		Length to check.
	 * @return CRC16 result, masked to 16 bits.
	 */
	public static int crc16(final byte[] bytes, final int offset, final int length) {
    int crc = 0;
    for (int index = offset; index < offset + length; index++) {
      crc = crc16(crc, bytes[index]);
    }
    return crc & 0xffff;
  }

	/**
	 * Method to calculate a CRC16 with input bytes.
	 *
	 * @param cField
	 * 		Start value (C-Field).
	 * @param bytes
	 * 		Input data.
	 * @return CRC16 result.
	 */
	public static int crc16(final byte cField, final byte[] bytes) {
		// The C-field is fed in first, starting from 0. The result is masked to 16 bits.
		int crc = crc16(0, cField);
    for (byte b : bytes) {
      crc = crc16(crc, b);
    }

    return crc & 0xffff;
	}

	/**
	 * Method to calculate a CRC32 sum.
	 *
	 * @param input
	 * 		input bytes to calculate CRC sum.
	 * @param offset
	 * 		offset to start calculate input bytes.
	 * @param count
	 * 		count of bytes to calculate crc sum.
	 * @param poly
	 * 		CRC pattern.
	 * @return CRC32 result, masked to 32 bits.
	 */
	public static long crc32(final byte[] input, final int offset, final int count, final long poly) {
    long crc = 0;
    // Masking keeps a sign-extended poly from setting bits above 31.
    final long polynom = poly & 0xFFFFFFFFL;
    for (int index = offset; index < offset + count; index++) {
      long newByte = input[index] & 0xff;
      for (int i = 0; i < 8; i++) {
        if ((crc & 0x80000000L) >> 24 == (newByte & 0x80)) {
          crc = (crc << 1);
        } else {
          crc = (crc << 1) ^ polynom;
        }
        newByte = (newByte << 1);
      }
    }
		return crc & 0xFFFFFFFFL;
	}
}
