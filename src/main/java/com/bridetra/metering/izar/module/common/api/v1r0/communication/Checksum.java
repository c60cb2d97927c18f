package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * holds checksum calculation methods.
 */
@Keep
public final class Checksum {

  /**
   * private empty constructor to avoid instances.
   */
  private Checksum() {
    // Empty constructor needed to avoid instance
  }

  /**
   * Returns the Crc32 checksum for the given data. LSB first.
   * Poly = 0x04C11DB7
   *
   * @param pData  - The data as byte array, no parity, no stop bits.
   * @param pStart - Start index of the data array.
   * @param pEnd   - Index of the byte following the last byte of the data array.
   * @return byte array - Crc32 checksum as byte array, LSB first
   */
  public static byte[] getCrc32_04C11DB7(final byte[] pData, final int pStart, final int pEnd) {
    // CRC32 is the reflected CRC-32 with initial value and final XOR of all ones. There are no
    // range checks, so a pEnd past the array throws. For the ASCII bytes "123456789" the value is
    // 0xCBF43926, returned as 26 39 F4 CB.
    CRC32 cs = new CRC32();
    for (int i = pStart; i < pEnd; i++) {
      cs.update(pData[i]);
    }
    final long crc = cs.getValue();
    byte[] result = new byte[4];
    result[0] = (byte) (crc & 0xFF);
    result[1] = (byte) ((crc >> 8) & 0xFF);
    result[2] = (byte) ((crc >> 16) & 0xFF);
    result[3] = (byte) ((crc >> 24) & 0xFF);

    return result;
  }

  /**
   * Returns the Crc3D65 checksum for the given data. MSB first.
   * Poly = 0x3D65
   *
   * @param pData  - The data as byte array, no parity, no stop bits.
   * @param pStart - Start index of the data array.
   * @param pEnd   - Index of the byte following the last byte of the data array.
   * @return byte array - Crc3D65 checksum as byte array, MSB first, null if data is null or pStart > pEnd
   */
  @SuppressWarnings("checkstyle:MagicNumber")
  public static byte[] getCrc3D65(final byte[] pData, final int pStart, final int pEnd) {

    int crc = 0x0000;
    int in;

    if (pData == null) {
      return null;
    }
    // A negative start is treated as 0, and an end past the array is cut to its length. A start
    // greater than the end yields null.
    final int start = resetStartInCaseNegative(pStart);
    final int end = resetEndCaseExceedingArray(pData, pEnd);
    if (start > end) {
      return null;
    }
    // Two extra slots hold the zero bytes that are shifted through the register after the data,
    // which flushes the remainder out.
    final int[] calcdata = new int[end + 2 - start];

    for (in = 0; in < end - start; in++) {
      calcdata[in] = pData[in + start] & 0xff;
    }
    if (in + 1 < calcdata.length) {
      // set two bytes zero at the end for inline crc3D65 calculation
      calcdata[in] = 0x00;
      calcdata[in + 1] = 0x00;

      for (int jt = 0; jt < calcdata.length; jt++) {
        int dummybyte = calcdata[jt];
        for (int i = 0; i < 8; i++) {
          // Bit 15 is read before the shift. Bits above 15 build up in crc but are never read,
          // because the output uses only the low 16 bits.
          final int c = (crc & 0x8000) != 0 ? 1 : 0;
          // move the last bit and the new bit to the crc
          crc = (crc << 1) + ((dummybyte & 0x80) >> 7);
          dummybyte = dummybyte << 1; // select the next bit
          // crc16 calculation
          if (c == 1) {
            crc = crc ^ 0x3D65;
          }
        }
      }
      // An empty range shifts only the two zero bytes, leaves crc at 0, and gives FF FF after this
      // inversion.
      crc = crc ^ 0xffff;
    } else {
      crc = 0x0000;
    }

    final byte[] result = new byte[2];
    result[0] = (byte) ((crc >> 8) & 0xFF);
    result[1] = (byte) (crc & 0xFF);
    return result;
  }

  /**
   * Returns the Crc1021 checksum for the given data. LSB first.
   * Poly = 0x1021
   *
   * @param pData  - The data as byte array, no parity, no stop bits.
   * @param pStart - Start index of the data array.
   * @param pEnd   - Index of the byte following the last byte of the data array.
   * @return byte array - Crc1021 checksum as byte array, LSB first
   */
  @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber"})
  public static byte[] getCrc1021(final byte[] pData, final int pStart, final int pEnd) {
    final int polynomial = 0x1021;
    // Starts at all ones with no final inversion. For "123456789" this yields 0x29B1, returned as
    // B1 29.
    int crc = 0xFFFF;
    // copyOfRange throws on a null array, a negative or too large start, or a start greater than
    // the end. An end past the array pads with zeros, and those zeros enter the checksum.
    final byte[] dataSelection = Arrays.copyOfRange(pData, pStart, pEnd);

    for (final byte b : dataSelection) {
      for (int i = 0; i < Byte.SIZE; ++i) {
        final boolean bit = ((b >> (7 - i) & 1) == 1);
        // The top register bit is compared with the next data bit, MSB first. crc is cut to 16
        // bits only after the loop.
        final boolean c15 = ((crc >> 15 & 1) == 1);
        crc <<= 1;
        if (c15 ^ bit) {
          crc ^= polynomial;
        }
      }
    }
    crc &= 0xffff;
    final byte[] result = new byte[2];
    result[0] = (byte) (crc);
    result[1] = (byte) (crc >> 8);

    return result;
  }

  /**
   * Returns the Hygroup IrDA checksum for the given data. LSB first.
   *
   * @param pData  - The data as byte array, no parity, no stop bits.
   * @param pStart - Start index of the data array.
   * @param pEnd   - End index of the data array.
   * @return byte array - checksum as byte array or null if data null
   */
  @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber",
      "checkstyle:MagicNumber", "checkstyle:MagicNumber", "checkstyle:MagicNumber"})
  public static byte[] getCrcHygroupIrda(final byte[] pData, final int pStart, final int pEnd) {

    // Byte-wise update with initial value and final inversion of all ones. An empty range gives 00
    // 00.
    int crc = 0xFFFF;
    int lStart = pStart;

    if (pData == null)
    {
      return null;
    } else {
      lStart = resetStartInCaseNegative(lStart);
    }

    int lEnd = pEnd;

    // The end is bounded by the array length here, so a too large pEnd only stops the loop early.
    for (int i = lStart; (i < lEnd) && (i < pData.length); i++) {
      int halbByte;
      byte currByte;
      currByte = pData[i];
      currByte = (byte) (currByte ^ crc);
      // currByte is signed. The masks below strip the sign-extended bits, so each term matches an
      // unsigned byte.
      currByte = (byte) (currByte ^ (currByte << 4));
      halbByte = (currByte << 8) & 0xFFFF;
      crc = (crc >> 8) & 0xFFFF;
      crc = (crc ^ halbByte) & 0xFFFF;
      halbByte = (currByte << 3) & 0x07FF;
      crc = (crc ^ halbByte) & 0xFFFF;
      halbByte = currByte >> 4;
      halbByte &= 0x000F;
      crc = (crc ^ halbByte) & 0xFFFF;
    }
    crc = crc ^ 0xFFFF;

    // keep the result within 16 bits
    crc &= 0xFFFF;

    final byte[] result = new byte[2];
    result[0] = (byte) (crc & 0xFF);
    result[1] = (byte) ((crc >> 8) & 0xFF);

    return result;
  }

  /**
   * Returns the one byte CheckSum for the given data.
   *
   * @param pData  - The data to be summed.
   * @param pStart - Start index of the data array.
   * @param pEnd   - End index of the data array.
   * @return - Checksum in byte.
   * @throws IllegalArgumentException if data is null
   */
  public static byte getOneByteCheckSum(final byte[] pData, final int pStart, final int pEnd)
      throws IllegalArgumentException {
    if (pData == null) {
      throw new IllegalArgumentException();
    }
    // Only the start is clamped. pEnd must not exceed the array length, or the loop throws.
    final int start = (pStart < 0) ? 0 : pStart;
    byte sum = 0x00; // init the ceck sum

    for (int i = start; i < pEnd; i++) // calculate a  one byte  check sum
    {
      // The byte sum wraps modulo 256, so 0x80 + 0x80 gives 0x00.
      sum += pData[i];
    }
    return sum;
  }

  /**
   * Returns the two byte CheckSum for the given data, LSB first.
   *
   * @param pData  - The data as byte array, no parity, no stop bits.
   * @param pStart - Start index of the data array.
   * @param pEnd   - End index of the data array.
   * @return - CheckSum as byte array, or null if data is null.
   */
  @SuppressWarnings("checkstyle:MagicNumber")
  public static byte[] getTwoByteCheckSumLSBF(final byte[] pData, final int pStart, final int pEnd) {
    final int start = resetStartInCaseNegative(pStart);
    if (pData == null) {
      return null;
    }
    int sum = 0x0000; // init the ceck sum

    for (int i = start; i < pEnd; i++) // calculate a two byte check sum
    {
      // Masking adds each byte as 0..255, so negative bytes do not subtract. For example, FF FF 02
      // sums to 0x0200 and is returned as 00 02.
      sum += pData[i] & 0xff;
    }

    final byte[] result = new byte[2];
    result[0] = (byte) (sum % 256);
    result[1] = (byte) ((sum / 256) % 256);

    return result;
  }

  private static int resetEndCaseExceedingArray(final byte[] pData, final int end) {
    return end > pData.length ? pData.length : end;

  }

  @SuppressWarnings("checkstyle:MagicNumber")
  private static int resetStartInCaseNegative(final int start) {

    return start < 0 ? 0 : start;
  }
}
